package com.soldavio.okjoysdk.entity.response;

import java.io.Serializable;

/**
 * Envelope of every server reply: code 0 means success, msg is the text the server sends.
 */
public class SoldaVioBaseResponseModel implements Serializable {
    public int code;

    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

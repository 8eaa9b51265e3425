// Stand-in for the Qiyu (NetEase) customer-service SDK's com.qiyukf.unicorn.api.ConsultSource: where a
// conversation was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}

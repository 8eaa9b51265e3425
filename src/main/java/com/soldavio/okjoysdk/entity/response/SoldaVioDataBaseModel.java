package com.soldavio.okjoysdk.entity.response;

import java.io.Serializable;

/**
 * Base of the data part of every reply.
 */
public class SoldaVioDataBaseModel implements Serializable {
}

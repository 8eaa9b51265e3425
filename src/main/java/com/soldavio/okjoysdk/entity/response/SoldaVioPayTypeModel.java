package com.soldavio.okjoysdk.entity.response;

/**
 * Element of SoldaVioPayTypeListModel.typeList.
 */
public class SoldaVioPayTypeModel {
}

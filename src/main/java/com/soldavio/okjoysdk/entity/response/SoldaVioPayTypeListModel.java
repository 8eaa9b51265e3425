/*
 * Wraps a list of pay type models. Unlike the response classes it has no base type, and typeList
 * stays null until it is set.
 */
package com.soldavio.okjoysdk.entity.response;

import java.util.List;

public class SoldaVioPayTypeListModel {
    public List<SoldaVioPayTypeModel> typeList;

    public List<SoldaVioPayTypeModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<SoldaVioPayTypeModel> typeList) {
        this.typeList = typeList;
    }
}

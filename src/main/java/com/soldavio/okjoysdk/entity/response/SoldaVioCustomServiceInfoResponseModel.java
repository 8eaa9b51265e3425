/*
 * Holds a customer-service info response: the base response fields plus a data object with one
 * string, show.
 */
package com.soldavio.okjoysdk.entity.response;

public class SoldaVioCustomServiceInfoResponseModel extends SoldaVioBaseResponseModel {
	public SoldaVioDataModel data;

	public class SoldaVioDataModel extends SoldaVioDataBaseModel{
		public String show;

		public String getShow() {
			return show;
		}

		public void setShow(String show) {
			this.show = show;
		}
	}
}

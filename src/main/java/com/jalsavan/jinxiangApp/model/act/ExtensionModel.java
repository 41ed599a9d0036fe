/*
 * Adds three nullable string fields, _m, udid and source, to the members inherited from
 * BaseActModel, each with a plain getter and setter.
 */
package com.jalsavan.jinxiangApp.model.act;

public class ExtensionModel extends BaseActModel{
	private String _m = null;
	private String udid = null;
	private String source = null;
	public String get_m() {
		return _m;
	}
	public void set_m(String _m) {
		this._m = _m;
	}
	public String getUdid() {
		return udid;
	}
	public void setUdid(String udid) {
		this.udid = udid;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

}

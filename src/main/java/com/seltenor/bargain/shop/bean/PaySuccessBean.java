/*
 * Holds one row of a purchase result: title, qishu and buy_num come from the constructor, while
 * goods_sid, goods_id and uid stay 0 unless their setters are called.
 */
package com.seltenor.bargain.shop.bean;

public class PaySuccessBean {
	private String title;
	private int qishu;
	private int buy_num;
	private int goods_sid;
	private int goods_id;
	private int uid;

	/**
	 * PaySuccessPresenter.balanceBuy builds its rows with only this constructor, so the id fields
	 * of those rows remain 0.
	 */
	public PaySuccessBean(String title, int qishu, int buy_num) {
		this.title = title;
		this.qishu = qishu;
		this.buy_num = buy_num;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getQishu() {
		return qishu;
	}

	public void setQishu(int qishu) {
		this.qishu = qishu;
	}

	public int getBuy_num() {
		return buy_num;
	}

	public void setBuy_num(int buy_num) {
		this.buy_num = buy_num;
	}

	public int getGoods_sid() {
		return goods_sid;
	}

	public void setGoods_sid(int goods_sid) {
		this.goods_sid = goods_sid;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
}

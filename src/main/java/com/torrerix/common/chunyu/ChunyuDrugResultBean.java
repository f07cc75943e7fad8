/*
 * Holds twelve private String fields, each with a get and set pair that keeps the field's
 * underscores, such as getChinese_name; no accessor validates, converts or copies anything.
 */
package com.torrerix.common.chunyu;

public class ChunyuDrugResultBean {

	/**
	 * Accessor names are tied to these field names, so renaming a field without its getter and
	 * setter leaves them out of step.
	 */
	private String ad_url;
	private String chemicals;
	private String chinese_name;
	private String contrindiction;
	private String effects;
	private String image;
	private String interaction;
	private String pharmacology;
	private String precautions;
	/**
	 * price is kept as a String, so no numeric parsing or formatting happens in this class.
	 */
	private String price;
	private String side_effect;
	private String storage;
	/**
	 * Each getter returns the stored reference as it is, and a field that was never set returns
	 * null.
	 */
	public String getAd_url() {
		return ad_url;
	}
	/**
	 * Each setter assigns without checks, so null and empty strings are stored unchanged.
	 */
	public void setAd_url(String ad_url) {
		this.ad_url = ad_url;
	}
	public String getChemicals() {
		return chemicals;
	}
	public void setChemicals(String chemicals) {
		this.chemicals = chemicals;
	}
	public String getChinese_name() {
		return chinese_name;
	}
	public void setChinese_name(String chinese_name) {
		this.chinese_name = chinese_name;
	}
	public String getContrindiction() {
		return contrindiction;
	}
	public void setContrindiction(String contrindiction) {
		this.contrindiction = contrindiction;
	}
	public String getEffects() {
		return effects;
	}
	public void setEffects(String effects) {
		this.effects = effects;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getInteraction() {
		return interaction;
	}
	public void setInteraction(String interaction) {
		this.interaction = interaction;
	}
	public String getPharmacology() {
		return pharmacology;
	}
	public void setPharmacology(String pharmacology) {
		this.pharmacology = pharmacology;
	}
	public String getPrecautions() {
		return precautions;
	}
	public void setPrecautions(String precautions) {
		this.precautions = precautions;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getSide_effect() {
		return side_effect;
	}
	public void setSide_effect(String side_effect) {
		this.side_effect = side_effect;
	}
	public String getStorage() {
		return storage;
	}
	public void setStorage(String storage) {
		this.storage = storage;
	}
	
}

/*
 * Mutable city row whose name, province and spelling fields each have a setter, so a row can be
 * filled one column at a time.
 */
package com.mivirel.app.bean;

/**
 * A city of the local database.
 */
public class City {
	private String name;
	private String province_name;
	private String spell_short;
	private String spell_full;
	private String first_letter;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getProvince_name() {
		return province_name;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public String getSpell_short() {
		return spell_short;
	}
	public void setSpell_short(String spell_short) {
		this.spell_short = spell_short;
	}
	public String getSpell_full() {
		return spell_full;
	}
	public void setSpell_full(String spell_full) {
		this.spell_full = spell_full;
	}
	public String getFirst_letter() {
		return first_letter;
	}
	public void setFirst_letter(String first_letter) {
		this.first_letter = first_letter;
	}
}

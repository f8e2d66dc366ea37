/*
 * Lists languages, each with a short code and its own native name; toString yields the code, and
 * getFromString maps a code back to its constant.
 */
package com.telnetia.commons;

public enum Lang {
	EN("en", "English"),
	RU("ru", "Русский"),
	DE("de", "Deutsch"),
	PL("pl", "Polski"),
	ES("es", "Español"),
	TR("tr", "Türk"),
	FR("fr", "Français"),
	IT("it", "Italiano"),
	CZ("cz", "Česky"),
	PT("pt", "Português"),
	RO("ro", "Românește"),
	FI("fi", "Suomen"),
	NL("nl", "Nederlands"),
	DA("da", "Dansk"),
	HU("hu", "Magyar"),
	SK("sk", "Slovenský"),
	BG("bg", "Български");
	
	private String langCode;
	private String localName;
	
	Lang(String langCode, String localName) {
		this.langCode = langCode;
		this.localName = localName;
	}
	
	public String getCode() {
		return langCode;
	}
	
	public String getName() {
		return localName;
	}
	
	@Override
	public String toString() {
		return langCode;
	}
	
	/**
	 * Linear, case-sensitive match on the code. Unknown input or null falls back to EN instead of
	 * failing, so "RU" in upper case also returns EN.
	 */
	public static Lang getFromString(String lang) {
		for (Lang l: Lang.values()) {
			if (l.getCode().equals(lang)) {
				return l;
			}
		}
		
		return EN;
	}
}

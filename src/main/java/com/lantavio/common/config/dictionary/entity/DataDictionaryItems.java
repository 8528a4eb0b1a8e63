package com.lantavio.common.config.dictionary.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * An item of a data dictionary, such as a brand, status, location or provider.
 */
@Entity
public class DataDictionaryItems {
	/**
	 * The database assigns dcode on insert; before saving it is null.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long dcode;

	public Long getDcode() {
		return dcode;
	}

	public void setDcode(Long dcode) {
		this.dcode = dcode;
	}
}

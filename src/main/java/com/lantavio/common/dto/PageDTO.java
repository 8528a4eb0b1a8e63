package com.lantavio.common.dto;

import java.util.List;

/**
 * One page of rows and the total count of the query.
 */
@SuppressWarnings("rawtypes")
public class PageDTO {
	private List data;
	/**
	 * totalSize counts every row of the query; data may hold fewer.
	 */
	private int totalSize;

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
}

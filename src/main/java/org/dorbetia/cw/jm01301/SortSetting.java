package org.dorbetia.cw.jm01301;

// The following enum is used to define the various sorting methods currently supported

public enum SortSetting {
	/**
	 * values() returns the constants in this order, so reordering them changes that order.
	 */
	DATE,
	PROGRAMMING_LANGUAGE,
	TITLE
}

/*
 * Mutable record of one EQ entry's id, indexes and enabled flag.
 */
package com.lorvevel.libpeq.model;

public class EqRecord {
	public int recordId;
	public int eqIndex;
	public int customIndex;
	public boolean enabled;
}

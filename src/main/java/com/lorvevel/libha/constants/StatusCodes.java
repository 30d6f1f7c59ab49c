package com.lorvevel.libha.constants;

public class StatusCodes {

	/**
	 * The status of command execution is success.
	 */
	public static final byte success = 0x00;

	/**
	 * Stages set this when a response does not match, and HaStage starts with this value before
	 * any response arrives.
	 */
	public static final byte failure = (byte) 0xFF;

}

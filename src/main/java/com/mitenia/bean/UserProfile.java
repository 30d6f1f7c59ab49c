/*
 * Holds a user's id, sex, birth, height, weight, step goal and modify date; two of the getters
 * return defaults for unset values.
 */
package com.mitenia.bean;

public class UserProfile {
	private int uid;// 用户id
	private int sex;// 性别
	private String birth;// 生日
	private String height;// 身高
	/**
	 * height and weight are Strings, so a caller doing arithmetic with them must parse them first.
	 */
	private String weight;// 体重

	// 步数设置 Steps set
	private int stepgoal;// 目标步数

	private String modifydate;

	/**
	 * When birth was never set or was set to null, returns "1991-01" instead; any other string is
	 * returned as it is.
	 */
	public String getBirth() {

		if (birth == null) {
			return "1991-01";
		}

		return birth;
	}

	public String getHeight() {
		return height;
	}

	public String getModifydate() {
		return modifydate;
	}

	public int getSex() {
		return sex;
	}

	public int getStepgoal() {
		// A stored 0, whether never set or set explicitly, reads back as 8000, so a goal of zero
		// cannot be stored; a value such as -5 passes through unchanged.
		if (stepgoal == 0) {
			return 8000;
		}
		return stepgoal;
	}

	public int getUid() {
		return uid;
	}

	public String getWeight() {
		return weight;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setModifydate(String modifydate) {
		this.modifydate = modifydate;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setStepgoal(int stepgoal) {
		this.stepgoal = stepgoal;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}

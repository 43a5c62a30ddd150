/*
 * Maps user role strings to head icon drawables: "1" is ADMIN and "2" is OPERATOR. getUserIcon
 * falls back to the admin icon for any other role. A null role also gets the admin icon, because
 * equals is called on the constant's role.
 */
package com.zaltedex.mpos.sdk.enums;

import com.zaltedex.mpos.sdk.R;

/**
 * 用户相关枚举
 */
public enum UserEnum {
	/* 管理员 */
	ADMIN("1", R.drawable.sdk_head_admin),
	/* 操作员 */
	OPERATOR("2", R.drawable.sdk_head_operator);

	UserEnum(String role, int iconRes) {
		this.role = role;
		this.iconRes = iconRes;
	}

	/**
	 * 角色
	 */
	String role;

	/**
	 * 头像
	 */
	int iconRes;

	public final String getRole() {
		return role;
	}

	public final int getIconRes() {
		return iconRes;
	}

	/**
	 * 根据不同用户类型获取头像资源id
	 */
	public static int getUserIcon(String role) {
		if (ADMIN.getRole().equals(role)) {
			return ADMIN.getIconRes();
		} else if (OPERATOR.getRole().equals(role)) {
			return OPERATOR.getIconRes();
		}
		return ADMIN.getIconRes();

	}
}

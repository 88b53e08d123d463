/*
 * Marks whether a login-and-VIP check failed at login or at VIP.
 */
package com.rallevik.playsbyfancheng.util

enum class CheckLoginAndVipFailType {
    /**
     * 登录出现问题
     */
    failOnLogin,
    /**
     * Vip 出现问题
     */
    failOnVip,
}

/*
 * Runtime exception whose message gets a fixed suffix naming this class.
 */
package com.rallevik.playsbyfancheng.util

class NeedCheckProjectException(msg: String) :
    RuntimeException(msg + ",详细信息请查看 NeedCheckProjectException ")

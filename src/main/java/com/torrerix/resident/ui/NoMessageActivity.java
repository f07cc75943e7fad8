package com.torrerix.resident.ui;

/**
 * 无新消息界面
 */
public class NoMessageActivity {
}

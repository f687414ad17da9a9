/*
 * Five categories that text handling sorts each character into.
 */
package com.lq.text;

/**
 * 字符类别，由 ChineseText.charType 给出
 */
public enum CharType {
    CHINESE, LETTER, NUM, DELIMITER, OTHER
}

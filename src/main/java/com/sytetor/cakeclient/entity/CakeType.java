package com.sytetor.cakeclient.entity;

/**
 * 类目
 */
public class CakeType {
}

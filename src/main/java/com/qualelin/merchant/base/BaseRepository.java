package com.qualelin.merchant.base;

/**
 * 数据仓库标记接口
 */
public interface BaseRepository {
}

/*
 * Adds nothing to GoodsDetail; gives a single-item reply its own type.
 */
package com.zenbevio.mall.domain;

public class GoodsDetailResponse extends GoodsDetail {
}

/*
 * Checks that a GoodsDetail holding a list of TraderInfo survives Java serialization and reads
 * back with the trader's name, so both types must be serializable.
 */
package com.zenbevio.mall.bean;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

import org.junit.Test;

public class GoodsDetailTest {

	@Test
	public void aGoodsDetailWithItsTradersCanBePassedOn() throws Exception {
		TraderInfo trader = new TraderInfo();
		trader.setBCName("西单营业厅");
		GoodsDetail detail = new GoodsDetail();
		detail.setBClist(Collections.singletonList(trader));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Written to an in-memory byte array and read straight back, no file involved.
		new ObjectOutputStream(bytes).writeObject(detail);
		GoodsDetail read = (GoodsDetail) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("西单营业厅", read.getBClist().get(0).getBCName());
	}
}

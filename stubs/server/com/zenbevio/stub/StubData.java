/*
 * Stand-in (not part of the app): the fixed data of the stand-in server, read from
 * stubdata.txt next to this file (provinces, carriers, number segments, products, banks, card
 * BINs, more users and their bound cards, config versions), and each bank's logo from
 * bankicon/<bankcode>.png.
 */
package com.zenbevio.stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubData {

	static final String DIR = "stubs/server/com/zenbevio/stub/";

	/** code_prv -> name */
	final Map<String, String> provinces = new LinkedHashMap<String, String>();
	/** code_belong -> name */
	final Map<String, String> carriers = new LinkedHashMap<String, String>();
	/** part_mb -> {code_prv, name_city, code_belong, code_brand, name_brand} */
	final Map<String, String[]> segments = new LinkedHashMap<String, String[]>();
	/** oid_goodsitem -> {code_belong, price_goods, money_order, name_goods} */
	final Map<String, String[]> products = new LinkedHashMap<String, String[]>();
	/** bankcode -> {bankname, debit bank_para, credit bank_para, suspended types} */
	final Map<String, String[]> banks = new LinkedHashMap<String, String[]>();
	/** bankcode -> its logo (PNG) */
	final Map<String, byte[]> bankIcons = new HashMap<String, byte[]>();
	/** bin -> {bankcode, cardtype} */
	final Map<String, String[]> bins = new LinkedHashMap<String, String[]>();
	/** {oid_userno, login, login password, pay password, gesture, name, ID number, mod_passwd} */
	final List<String[]> users = new ArrayList<String[]>();
	/** {oid_userno, agreementno, cardno, bind_mob, validate, state} */
	final List<String[]> cards = new ArrayList<String[]>();
	/** vertype -> {version, SQL that brings an older copy up to it} */
	final Map<String, String[]> configs = new LinkedHashMap<String, String[]>();

	static StubData load() {
		StubData data = new StubData();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(open("stubdata.txt"),
				StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				String[] rest = new String[f.length - 2];
				System.arraycopy(f, 2, rest, 0, rest.length);
				switch (f[0]) {
				case "P":
					data.provinces.put(f[1], f[2]);
					break;
				case "C":
					data.carriers.put(f[1], f[2]);
					break;
				case "S":
					data.segments.put(f[1], rest);
					break;
				case "G":
					data.products.put(f[1], rest);
					break;
				case "K":
					data.banks.put(f[1], rest);
					break;
				case "N":
					data.bins.put(f[1], rest);
					break;
				case "U":
					data.users.add(Arrays.copyOfRange(f, 1, f.length));
					break;
				case "B":
					data.cards.add(Arrays.copyOfRange(f, 1, f.length));
					break;
				case "V":
					data.configs.put(f[1], rest);
					break;
				default:
					throw new IllegalStateException("stubdata.txt: unknown record " + line);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("stubdata.txt cannot be read", e);
		}
		for (String bank : data.banks.keySet()) {
			try (InputStream icon = open("bankicon/" + bank + ".png")) {
				data.bankIcons.put(bank, icon.readAllBytes());
			} catch (IOException e) {
				throw new IllegalStateException("no logo for bank " + bank, e);
			}
		}
		return data;
	}

	/**
	 * A file next to this one is read from the class path when it was copied there, else from
	 * the project folder: the one above target/test-classes, then the working folder.
	 */
	private static InputStream open(String name) throws IOException {
		InputStream in = StubData.class.getResourceAsStream(name);
		if (in != null) {
			return in;
		}
		List<File> tried = new ArrayList<File>();
		try {
			File classes = new File(StubData.class.getProtectionDomain().getCodeSource()
					.getLocation().toURI());
			tried.add(new File(classes.getParentFile().getParentFile(), DIR + name));
		} catch (Exception e) {
			// no code source: only the working folder is tried
		}
		tried.add(new File(System.getProperty("user.dir"), DIR + name));
		for (File f : tried) {
			if (f.isFile()) {
				return Files.newInputStream(f.toPath());
			}
		}
		throw new IOException("not found: " + tried);
	}

	/** The segment of an 11-digit number, or null. */
	String[] segmentOf(String phone) {
		return phone != null && phone.length() >= 7 ? segments.get(phone.substring(0, 7)) : null;
	}

	/** The products of a carrier, in file order. */
	List<String> productsOf(String codeBelong) {
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, String[]> e : products.entrySet()) {
			if (e.getValue()[0].equals(codeBelong)) {
				ids.add(e.getKey());
			}
		}
		return ids;
	}

	/** {bin, bankcode, cardtype} of the longest BIN the card number starts with, or null. */
	String[] binOf(String cardno) {
		String[] best = null;
		for (Map.Entry<String, String[]> e : bins.entrySet()) {
			if (cardno.startsWith(e.getKey())
					&& (best == null || e.getKey().length() > best[0].length())) {
				best = new String[] { e.getKey(), e.getValue()[0], e.getValue()[1] };
			}
		}
		return best;
	}
}

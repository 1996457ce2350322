/*
 * Stand-in for the trading web server: the servlets the windows post to (resolved against the
 * applet's ServletPath, so only the last path segment counts) and the images and text files they
 * load from the page host / code base. Requests and replies are Java-serialized objects, laid out
 * as the windows write and read them. Settings, orders, trades, positions, holdings and limits
 * live in memory and each reply is worked out from the request and what came before.
 * Fill rule (whole quantity, no partial fills): Market and a triggered SL-M fill at once at the
 * scrip's last traded price, and are rejected while the scrip has none; Limit and a triggered SL-L
 * fill at their own price when the scrip has no last price yet or the price is at or through it
 * (buy >= last, sell <= last), else stay Open. SL orders stay "trigger pending" until the last
 * price reaches the trigger (buy: last >= trigger, sell: last <= trigger). Each fill sets the last
 * price and the scrip's resting orders are checked again. After-market orders never fill.
 * Series, instrument, token, expiry, strike and option type come from the MW stand-in's scrip
 * list, stubs/scrips.txt, by exchange and trading symbol (what the order window sends).
 * Each account's market-watch groups start as the scrip list's pf lines; a deleted scrip leaves
 * the group, and MWServer serves the groups from here (group.txt?account|group, one
 * segment:token a line).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import javax.imageio.ImageIO;

public class WebServer implements HttpHandler {
	/** Transaction password NESTOMCheckTransPwdIntermediate accepts (main's second argument). */
	public static String password = "1234";
	/** Adhoc margin every client starts with; RMS limits are worked out from it. */
	public static double cashLimit = 1000000;
	static final List<String> SEG = Arrays.asList("NSE", "nse_cm", "BSE", "bse_cm", "NFO", "nse_fo", "NCDEX", "ncx_fo",
		"MCX", "mcx_fo", "CDS", "cde_fo", "NMCE", "nmc_fo", "ICEX", "icx_fo", "BFO", "bse_fo");
	/** Lines of the scrip list split at "|", by exchange|trading symbol and by segment|token. */
	static final Map<String, String[]> SCRIPS = new HashMap<>();
	/** The scrip list's market-watch groups: segment:token keys by group name. */
	static final Map<String, List<String>> GROUPS = new HashMap<>();
	static {
		try {
			for (String l : Files.readAllLines(Path.of("stubs/scrips.txt")))
				if (l.startsWith("scrip|")) {
					String[] f = Arrays.copyOf(l.split("\\|"), 13);
					SCRIPS.put(exch(f[1]) + "|" + f[4], f);
					SCRIPS.put(f[1] + "|" + f[2], f);
				} else if (l.startsWith("pf|"))
					GROUPS.put(l.split("\\|")[1], Arrays.asList(l.split("\\|")[2].split(",")));
		} catch (IOException e) {
			System.out.println("no scrip list: " + e);
		}
	}

	static class Ord {
		long no; int qty, filled, req = 1; boolean amo, hit;
		double price, trig;
		String cl, acct, exch, token, sym, side, val, type, disc, pcode, gtd, time, status = "", reason = "";
		String[] sc;
		Vector hist = new Vector();
	}
	static class Trd { Ord o; long no; int qty; double price; String pcode, time; }
	static class Pos { Trd t; int bq, sq; double ba, sa; }

	Map<String, String[]> settings = new HashMap<>();
	/** Market-watch groups by account|group. */
	Map<String, List<String>> groups = new HashMap<>();
	Map<String, String> names = new HashMap<>();
	Map<String, Double> ltp = new HashMap<>();
	List<Ord> orders = new ArrayList<>();
	List<Trd> trades = new ArrayList<>();
	long nextOrd = 1000001, nextTrd = 5000001;
	byte[] gif;
	DecimalFormat df = new DecimalFormat("0.00##", new DecimalFormatSymbols(Locale.ROOT));

	WebServer() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "gif", b);
		gif = b.toByteArray();
	}

	/** Serves on 127.0.0.1:port (0 picks a free port); stop it with stop(0). */
	public static HttpServer start(int port) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", new WebServer());
		s.start();
		return s;
	}

	public static void main(String[] a) throws IOException {
		if (a.length > 1)
			password = a[1];
		System.out.println("WebServer on port " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8080).getAddress().getPort());
	}

	public void handle(HttpExchange x) throws IOException {
		String p = x.getRequestURI().getPath(), n = p.substring(p.lastIndexOf('/') + 1), ct = "application/x-java-serialized-object";
		byte[] out = null;
		try {
			String[] s = settings.get(n.replaceFirst("columns\\.txt$", ""));
			if (n.matches("(?i).+\\.(gif|png|jpe?g)")) {
				out = gif;
				ct = "image/gif";
			} else if (n.equals("default.txt") || n.endsWith("columns.txt") && s != null && !s[2].trim().isEmpty()) {
				out = (n.equals("default.txt") ? "0|0|0,255|255|255,0|255|0,255|0|0,0|0|255" : s[2].replace('|', '\n')).getBytes();
				ct = "text/plain";
			} else if (n.equals("group.txt")) {
				synchronized (this) {
					out = String.join("\n", group(x.getRequestURI().getQuery())).getBytes();
				}
				ct = "text/plain";
			} else if (x.getRequestMethod().equals("POST")) {
				ObjectInputStream in = new ObjectInputStream(x.getRequestBody());
				in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;java.util.*;!*"));
				Object r = reply(n, in.readObject());
				if (r != null) {
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					ObjectOutputStream oo = new ObjectOutputStream(b);
					oo.writeObject(r);
					oo.close();
					out = b.toByteArray();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.getResponseHeaders().set("Content-Type", ct);
		x.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
		if (out != null)
			x.getResponseBody().write(out);
		x.close();
	}

	synchronized Object reply(String n, Object in) {
		Vector v = in instanceof Vector ? (Vector) in : new Vector();
		String cl = s(v, 0);
		boolean amo = n.contains("AMO");
		switch (n) {
		case "NESTGetMwSettings": {
			String[] s = settings.get(String.valueOf(in).trim());
			return s == null ? vec("NO_DATA") : vec(s[0], s[1], s[2]);
		}
		case "NESTSetMwSettings": {
			String[] s = settings.computeIfAbsent(cl.trim(), k -> new String[] {"", "", ""});
			for (int i = 0; i < 3; i++)
				if (v.size() > i + 1 && v.get(i + 1) != null)
					s[i] = s(v, i + 1);
			return "SUCCESS";
		}
		case "SaveRowSettingsIntermediet": {
			Vector r = v.size() > 2 ? (Vector) v.get(2) : new Vector();
			for (Object o : r)
				names.put(s((Vector) o, 0) + "|" + s((Vector) o, 1), s((Vector) o, 2));
			return "SUCCESS";
		}
		case "NESTDelScripApplet": {
			group(cl + "|" + s(v, 1)).remove(s(v, 2) + ":" + s(v, 3));
			return v.size() == 4 ? "SUCCESS" : "FAILURE";
		}
		case "NESTOMCheckTransPwdIntermediate": {
			String s = String.valueOf(in);
			return s.substring(s.indexOf('|') + 1).equals(password) ? "Ok" : "Invalid transaction password";
		}
		case "NESTGetTickSizeIntermediet": {
			// the scrip's price precision, and the MW stand-in's tick for it
			String[] f = SCRIPS.getOrDefault(cl + "|" + s(v, 1), new String[13]);
			int prec = f[9] == null ? 2 : Integer.parseInt(f[9]);
			return vec(prec > 2 ? "0.0025" : "0.05", "" + prec);
		}
		case "NESTGetMrvTickCktLimit": {
			// 20% either side of the last price traded here, else of the previous close
			String[] f = SCRIPS.get(cl + "|" + s(v, 1));
			double l = f == null ? 0 : ltp.getOrDefault(exch(cl) + "|" + f[4], Double.parseDouble(f[8]));
			return vec(s(v, 1), f(l * .8), f(l * 1.2));
		}
		case "NESTPlaceOrderIntermediet":
		case "NESTPlaceAMOrderIntermediet": {
			Ord o = new Ord();
			try {
				o.exch = cl; o.token = s(v, 1); o.acct = s(v, 2); o.side = s(v, 3).startsWith("B") ? "BUY" : "SELL";
				o.val = s(v, 4); o.qty = Integer.parseInt(s(v, 5)); o.price = Double.parseDouble(s(v, 6)); o.type = type(s(v, 7));
				o.trig = Double.parseDouble(s(v, 8)); o.disc = s(v, 9); o.cl = s(v, 10); o.pcode = s(v, 12); o.gtd = v.size() > 13 ? s(v, 13) : "NA";
			} catch (Exception e) {
				return "API: invalid order - " + e.getMessage();
			}
			if (o.qty <= 0)
				return "API: quantity must be more than 0";
			o.amo = amo; o.no = nextOrd++; o.time = now();
			o.sym = names.getOrDefault(o.exch + "|" + o.token, o.token);
			o.sc = SCRIPS.getOrDefault(o.exch + "|" + o.token, new String[13]);
			orders.add(o);
			if (amo)
				step(o, o.status = "AMO req received");
			else
				settle(key(o));
			return "" + o.no;
		}
		case "NESTOrderModifyIntermediet":
		case "NESTAMOrderModifyIntermediet": {
			Ord o = find(s(v, 6), cl);
			if (o == null || o.amo != amo || !(amo ? o.status.contains("AMO") : live(o)))
				return "API: order " + cl + " can not be modified";
			try {
				double p = Double.parseDouble(s(v, 1)), t = Double.parseDouble(s(v, 5));
				int q = Integer.parseInt(s(v, 3));
				if (q <= 0)
					return "API: quantity must be more than 0";
				o.price = p; o.trig = t; o.qty = q + o.filled;
			} catch (Exception e) {
				return "API: invalid modification - " + e.getMessage();
			}
			o.type = type(s(v, 2)); o.val = s(v, 4); o.disc = s(v, 8); o.gtd = v.size() > 14 && !s(v, 14).isEmpty() ? s(v, 14) : o.gtd;
			o.req++;
			step(o, amo ? (o.status = "modify AMO req received") : "modified");
			if (!amo)
				settle(key(o));
			return "Order No " + o.no + " modified, status " + o.status;
		}
		case "NESTOrderCancelIntermediet":
		case "NESTAMOrderCancelIntermediet": {
			Ord o = find(cl, s(v, 1));
			if (o == null || o.amo != amo || !(amo ? o.status.contains("AMO") : live(o)))
				return "Order No " + s(v, 1) + " can not be cancelled";
			o.req++;
			step(o, o.status = "cancelled");
			return "Order No " + o.no + " cancelled";
		}
		case "NESTOrderIntermediet": {
			Vector r = new Vector();
			for (Ord o : orders)
				if (o.cl.equals(cl) && all(s(v, 1), o.exch))
					r.add(vec("" + o.no, o.status, o.cl, o.sym, ser(o), "RL", o.side, o.pcode, f(o.price), f(o.trig), "" + o.qty,
						"" + (live(o) || o.status.contains("AMO") ? o.qty - o.filled : 0), "" + o.filled, o.disc, "" + (o.no + 9000000),
						o.time, o.exch, sc(o, 12), sc(o, 11), sc(o, 10), "" + o.req, "WEB", o.type, o.val, o.reason, "NA", "" + o.filled, "1", "1", o.gtd));
			return r;
		}
		case "NESTGetOrderDataIntermediet": {
			Ord o = find(cl, s(v, 1));
			return o == null ? new Vector() : vec(o.sym, o.type, "" + o.qty, f(o.price), o.disc, f(o.trig), o.pcode, o.val, o.exch,
				"" + o.no, "" + o.filled, o.token, o.acct, o.time);
		}
		case "NESTGetOrderHistoryIntermediet": {
			Ord o = find(cl, s(v, 1));
			return o == null ? new Vector() : new Vector(o.hist);
		}
		case "NESTTradeIntermediet": {
			Vector r = new Vector();
			for (Trd t : trades) {
				Ord o = t.o;
				if (o.cl.equals(cl) && all(s(v, 1), o.exch))
					r.add(vec("" + o.no, "" + t.no, t.time, o.sym, ser(o), o.exch, o.type.equals("SL") ? "SL-L" : o.type, t.pcode, o.side,
						f(o.price), f(t.price), "" + t.qty, f(t.qty * t.price), "" + (o.no + 9000000), "WEB", sc(o, 12), sc(o, 11), sc(o, 10), sc(o, 2), "1",
						"C", "0", t.time.substring(0, 10), t.time.substring(11), "" + t.qty, o.val, "" + o.req, "1", o.acct, "", "1"));
			}
			return r;
		}
		case "NESTOMPositionConversionInter":
			for (Trd t : trades)
				if (t.o.cl.equals(cl) && ("" + t.no).equals(s(v, 3).trim())) {
					if (!t.pcode.equals(s(v, 7).trim()))
						return vec("NOT_OK", "trade " + t.no + " is not in product " + s(v, 7));
					t.pcode = s(v, 20);
					return vec("OK");
				}
			return vec("NOT_OK", "no trade " + s(v, 3));
		case "NESTPositionIntermediet": {
			Vector r = vec("OK");
			double b = 0, s = 0;
			for (Pos p : positions(s(v, 1)))
				if (all(s(v, 0), p.t.o.exch) && all(s(v, 3), p.t.pcode)) {
					int nq = p.bq - p.sq;
					r.add(vec(p.t.o.sym, ser(p.t.o), p.t.o.exch, "" + p.bq, f(p.bq > 0 ? p.ba / p.bq : 0), f(p.ba), "" + p.sq,
						f(p.sq > 0 ? p.sa / p.sq : 0), f(p.sa), p.t.pcode, sc(p.t.o, 3), sc(p.t.o, 10), sc(p.t.o, 12), sc(p.t.o, 11), "" + nq, f(p.sa - p.ba),
						f(p.sa - p.ba + nq * ltp(p.t.o)), f(nq == 0 ? 0 : (p.ba - p.sa) / nq)));
					b += p.ba;
					s += p.sa;
				}
			if (r.size() == 1)
				return vec("NO_DATA");
			r.add(f(b));
			r.add(f(s));
			r.add(f(s - b));
			return r;
		}
		case "NESTHoldingIntermediet": {
			Vector r = new Vector();
			for (Pos p : positions(cl))
				if (p.t.pcode.equals("CNC") && (p.t.o.exch.equals("NSE") || p.t.o.exch.equals("BSE"))) {
					double l = ltp(p.t.o), val = (p.bq - p.sq) * l;
					boolean nse = p.t.o.exch.equals("NSE");
					r.add(vec(cl, sc(p.t.o, 2), ser(p.t.o), p.t.o.sym, "CNC", "0", "" + p.bq, "" + p.sq, f(nse ? 0 : l), f(nse ? l : 0),
						f(nse ? 0 : val), f(nse ? val : 0), "NA", f(p.bq > 0 ? p.ba / p.bq : 0), "0", "CNC", "" + (p.bq - p.sq), f(val)));
				}
			return r.isEmpty() ? vec("NO_DATA") : r;
		}
		case "NESTRmsIntermediet": {
			double real = 0, unreal = 0, used = 0, turn = 0, cnc = 0, bx = 0, sx = 0;
			for (Pos p : positions(cl)) {
				int nq = p.bq - p.sq;
				double l = ltp(p.t.o), ab = p.bq > 0 ? p.ba / p.bq : 0, as = p.sq > 0 ? p.sa / p.sq : 0;
				real += Math.min(p.bq, p.sq) * (as - ab);
				unreal += nq * (l - (nq > 0 ? ab : as));
				bx += Math.max(nq, 0) * l;
				sx += Math.max(-nq, 0) * l;
				turn += p.ba + p.sa;
				if (p.t.pcode.equals("CNC"))
					cnc += p.ba;
			}
			used = bx + sx;
			for (Ord o : orders)
				if (o.cl.equals(cl) && (live(o) || o.status.contains("AMO")))
					used += (o.qty - o.filled) * (o.price > 0 ? o.price : ltp(o));
			return vec("OK", cl, " ", f(cashLimit), "1", "0.00", f(real), f(cashLimit + real + unreal - used), f(turn), f(cnc), "1",
				f(used), f(bx), f(used * 100 / cashLimit), "1", "0.00", f(sx), "0.00", f(Math.max(0, -(real + unreal))), "0.00",
				f(unreal), f(bx + sx), "1", "0", "1", "0", "CLIENT", "0.00", "0.00");
		}
		}
		return null;
	}

	/** The scrips of the market-watch group account|group, as the scrip list has them until one is deleted. */
	synchronized List<String> group(String k) {
		return groups.computeIfAbsent(k, g -> new ArrayList<>(GROUPS.getOrDefault(g.substring(g.indexOf('|') + 1), List.of())));
	}

	/** Checks the scrip's open orders against its last price until nothing more fills. */
	void settle(String k) {
		for (boolean again = true; again;) {
			again = false;
			for (Ord o : orders) {
				if (!live(o) || !key(o).equals(k))
					continue;
				Double l = ltp.get(k);
				boolean buy = o.side.equals("BUY"), mkt = o.type.equals("Market") || o.type.equals("SL-M");
				if (o.type.startsWith("SL") && l != null && (buy ? l >= o.trig : l <= o.trig))
					o.hit = true;
				String s = o.type.startsWith("SL") && !o.hit ? "trigger pending" : mkt && l == null ? "Rejected" : "Open";
				if (s.equals("Open") && (mkt || l == null || (buy ? o.price >= l : o.price <= l))) {
					Trd t = new Trd();
					t.o = o; t.no = nextTrd++; t.qty = o.qty - o.filled; t.price = mkt ? l : o.price; t.pcode = o.pcode; t.time = now();
					trades.add(t);
					o.filled = o.qty;
					ltp.put(k, t.price);
					s = "complete";
					again = true;
				}
				if (s.equals("Rejected"))
					o.reason = "no last traded price for a market order";
				if (!s.equals(o.status))
					step(o, o.status = s);
				if (again)
					break;
			}
		}
	}

	/** Adds a history row: the order as it stands after the step named st. */
	void step(Ord o, String st) {
		o.hist.add(vec(st, o.type, "" + o.req, now(), o.sym, ser(o), "RL", o.side, o.pcode, o.val, f(o.price), f(o.trig), "" + o.qty,
			"" + (o.qty - o.filled), "" + o.filled, o.disc, now(), o.exch, "" + (o.no + 9000000), "WEB"));
	}

	List<Pos> positions(String cl) {
		Map<String, Pos> m = new LinkedHashMap<>();
		for (Trd t : trades)
			if (t.o.cl.equals(cl)) {
				Pos p = m.computeIfAbsent(key(t.o) + "|" + t.pcode, k -> new Pos());
				p.t = t;
				if (t.o.side.equals("BUY")) {
					p.bq += t.qty;
					p.ba += t.qty * t.price;
				} else {
					p.sq += t.qty;
					p.sa += t.qty * t.price;
				}
			}
		return new ArrayList<>(m.values());
	}

	Ord find(String cl, String no) {
		for (Ord o : orders)
			try {
				if (o.cl.equals(cl) && o.no == (long) Double.parseDouble(no.trim()))
					return o;
			} catch (Exception e) {
				return null;
			}
		return null;
	}

	static boolean live(Ord o) {
		return !o.amo && (o.status.isEmpty() || o.status.equals("Open") || o.status.equals("trigger pending"));
	}

	static boolean all(String want, String have) {
		return want.equals("ALL") || want.equals(have);
	}

	static String type(String t) {
		return t.equals("SL-L") ? "SL" : t;
	}

	static String exch(String seg) {
		int i = SEG.indexOf(seg);
		return i > 0 ? SEG.get(i - 1) : seg;
	}

	/** Field i of the order's scrip: 2 token, 3 instrument, 6 series, 10 expiry (as dd-MM-yyyy), 11 strike, 12 option type. */
	static String sc(Ord o, int i) {
		String s = o.sc[i];
		return s == null || s.isEmpty() ? i == 11 ? "0" : "NA" : i == 10 ? s.substring(8) + "-" + s.substring(5, 7) + "-" + s.substring(0, 4) : s;
	}

	/** Series for cash scrips, instrument for the others. */
	static String ser(Ord o) {
		return sc(o, o.exch.equals("NSE") || o.exch.equals("BSE") ? 6 : 3);
	}

	static String key(Ord o) {
		return o.exch + "|" + o.token;
	}

	double ltp(Ord o) {
		return ltp.getOrDefault(key(o), 0.0);
	}

	String f(double d) {
		return df.format(d);
	}

	static String now() {
		return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
	}

	static String s(Vector v, int i) {
		return v.size() > i ? String.valueOf(v.get(i)) : "";
	}

	static Vector vec(Object... a) {
		return new Vector(Arrays.asList(a));
	}
}

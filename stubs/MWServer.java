/*
 * Stand-in for the market-data (MW) server and its router that HandleMessageThread talks to.
 * The router answers each connection with a Vector of the server's host (String) and port
 * (Integer). The server reads CServerRequest objects and writes CStreamData messages built from
 * a data file (stubs/scrips.txt by default, format in its header); every second it moves the
 * prices and pushes what changed to each logged-in client. Given the web server stand-in's
 * servlet path, it serves each account's market-watch groups as that server keeps them (so a
 * deleted scrip stays deleted); without it, as the data file has them.
 * Usage: java MWServer [port, default 9090] [data file] [router port, default port+1] [servlet path]
 */
import com.cyvitia.mw.classes.CBestRates;
import com.cyvitia.mw.classes.CIndexStruct;
import com.cyvitia.mw.classes.CLogResponse;
import com.cyvitia.mw.classes.CMarketStat;
import com.cyvitia.mw.classes.CMbaQty;
import com.cyvitia.mw.classes.CMbaQtyInfo;
import com.cyvitia.mw.classes.CMbaValInfo;
import com.cyvitia.mw.classes.CMbaValue;
import com.cyvitia.mw.classes.CMboMbp;
import com.cyvitia.mw.classes.CMbpInfo;
import com.cyvitia.mw.classes.CMbpInfoFUT;
import com.cyvitia.mw.classes.CScripInfo;
import com.cyvitia.mw.classes.CSensexInfo;
import com.cyvitia.mw.classes.CServerRequest;
import com.cyvitia.mw.classes.CStreamData;
import com.cyvitia.mw.classes.CTouchLineInfo;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class MWServer implements Closeable {
	static final String[] SEGS = {"nse_cm", "bse_cm", "nse_fo", "ncx_fo", "mcx_fo", "cde_fo", "nmc_fo", "icx_fo", "bse_fo"};
	static final String[] EXCH = {"NSE", "BSE", "NFO", "NCDEX", "MCX", "CDS", "NMCE", "ICEX", "BFO"};
	static final String[] STAT = {"sNse", "sBse", "sNfo", "sNcdex", "sMcx", "sCfo", "sNmce", "sIcx", "sBfo"};
	/** MBO/MBP request of each segment; the request one above it unsubscribes. */
	static final int[] MBO = {465, 467, 469, 471, 473, 475, 485, 487, 540};
	/** Order values of the MBA value table, one a row. */
	static final double[] MBA_VALUES = {1e5, 5e5, 1e6, 2.5e6, 5e6};

	public ServerSocket server, router;
	Timer timer = new Timer(true);
	Random rnd = new Random();
	Map<String, Scrip> scrips = new LinkedHashMap<>();
	Map<String, List<Scrip>> portfolios = new LinkedHashMap<>();
	List<String[]> indices = new ArrayList<>(), markets = new ArrayList<>(), orders = new ArrayList<>();
	List<Session> sessions = new CopyOnWriteArrayList<>();
	/** Every request type the sessions received, in order. */
	public final List<Integer> requests = new CopyOnWriteArrayList<>();
	/** The web server stand-in's servlet path (http://host:port/servlet/), or null. */
	public String web;
	int ticks;

	static class Scrip {
		String seg, no, sym, tsym, name, series, opt, contract;
		int lot, prec, exp = -1, strike = -1, ltq, vol, ver;
		long time;
		double close, open, high, low, ltp, turnover, tick;

		Scrip(String[] f) {
			seg = f[1]; no = f[2]; sym = f[3]; tsym = f[4]; name = f[5]; series = f[6];
			lot = Integer.parseInt(f[7]);
			close = ltp = Double.parseDouble(f[8]);
			prec = f.length > 9 ? Integer.parseInt(f[9]) : 2;
			tick = prec > 2 ? 0.0025 : 0.05;
			if (f.length > 10 && !f[10].isEmpty()) {
				// seconds from the base date the applet's getExpDate uses for this exchange
				LocalDate base = seg.equals("bse_fo") ? LocalDate.of(1970, 1, 2) : LocalDate.of(1980, 1, 1).minusDays(seg.equals("icx_fo") ? 1 : 0);
				exp = (int) ((LocalDate.parse(f[10]).toEpochDay() - base.toEpochDay()) * 86400);
			}
			if (f.length > 11 && !f[11].isEmpty())
				strike = (int) Math.round(Double.parseDouble(f[11]) * Math.pow(10, prec));
			opt = f.length > 12 ? f[12] : null;
			contract = f.length > 13 ? f[13] : "0";
		}

		double px(double p) {
			return Math.round(Math.round(p / tick) * tick * 10000) / 10000.0;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
		MWServer m = start(port, args.length > 1 ? args[1] : "stubs/scrips.txt", args.length > 2 ? Integer.parseInt(args[2]) : port + 1);
		m.web = args.length > 3 ? args[3] : null;
		System.out.println("MW server on port " + m.server.getLocalPort() + ", router on port " + m.router.getLocalPort());
	}

	/** Starts the server on port and its router on port+1 (both free ports when port is 0). */
	public static MWServer start(int port, String file) throws IOException {
		return start(port, file, port == 0 ? 0 : port + 1);
	}

	public static MWServer start(int port, String file, int routerPort) throws IOException {
		MWServer m = new MWServer();
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] f = line.trim().split("\\|", -1);
			if (f[0].equals("scrip")) {
				Scrip s = new Scrip(f);
				m.scrips.put(s.seg + ":" + s.no, s);
			} else if (f[0].equals("pf")) {
				List<Scrip> l = new ArrayList<>();
				for (String k : f[2].split(","))
					if (m.scrips.containsKey(k.trim()))
						l.add(m.scrips.get(k.trim()));
				m.portfolios.put(f[1], l);
			} else if (f[0].equals("index"))
				m.indices.add(f);
			else if (f[0].equals("mkt"))
				m.markets.add(f);
			else if (f[0].equals("order"))
				m.orders.add(f);
		}
		m.server = new ServerSocket(port);
		m.router = new ServerSocket(routerPort);
		m.accept(m.server, false);
		m.accept(m.router, true);
		m.timer.schedule(new TimerTask() {
			public void run() {
				m.tick();
			}
		}, 1000, 1000);
		return m;
	}

	public void close() throws IOException {
		timer.cancel();
		server.close();
		router.close();
		for (Session s : sessions)
			s.end();
	}

	void accept(ServerSocket ss, boolean route) {
		new Thread(() -> {
			try {
				while (true) {
					Socket c = ss.accept();
					if (route)
						new Thread(() -> route(c)).start();
					else {
						Session s = new Session(c);
						sessions.add(s);
						s.start();
					}
				}
			} catch (IOException e) {}
		}).start();
	}

	/** Router: the address the client reached us on and the server's port, then wait for its close. */
	void route(Socket c) {
		try (c) {
			ObjectOutputStream o = new ObjectOutputStream(c.getOutputStream());
			Vector<Object> v = new Vector<>();
			v.add(c.getLocalAddress().getHostAddress());
			v.add(server.getLocalPort());
			o.writeObject(v);
			o.flush();
			c.shutdownOutput();
			// reading what the client sent (a stream header through a proxy) keeps close from resetting the line
			c.setSoTimeout(5000);
			InputStream in = c.getInputStream();
			while (in.read() >= 0);
		} catch (IOException e) {}
	}

	/** One trade on about a third of the scrips, then each session sends what changed. */
	void tick() {
		for (Scrip s : scrips.values())
			if (rnd.nextInt(3) == 0)
				// up to three steps of 0.05% (at least a tick) either way
				trade(s, s.ltp + (rnd.nextInt(7) - 3) * Math.max(s.tick, s.px(s.ltp * 0.0005)));
		ticks++;
		for (Session c : sessions)
			try {
				c.feed(ticks);
			} catch (Exception e) {
				c.end();
			}
	}

	/** A trade of some board lots of s at price p (to its tick). */
	void trade(Scrip s, double p) {
		s.ltp = Math.max(s.tick, s.px(p));
		s.ltq = s.lot * (1 + rnd.nextInt(10));
		if (s.vol == 0)
			s.open = s.high = s.low = s.ltp;
		s.high = Math.max(s.high, s.ltp);
		s.low = Math.min(s.low, s.ltp);
		s.vol += s.ltq;
		s.turnover += s.ltp * s.ltq;
		s.time = System.currentTimeMillis() / 1000;
		s.ver++;
	}

	/** A trade of the scrip segment:token at price, made on the feed's thread and sent with its next tick. */
	public void trade(String scrip, double price) {
		Scrip s = scrips.get(scrip);
		timer.schedule(new TimerTask() {
			public void run() {
				trade(s, price);
			}
		}, 0);
	}

	static int seg(String seg) {
		return Arrays.asList(SEGS).indexOf(seg);
	}

	/** Segment of a subscribing MBO/MBP or MBA request, null for any other request. */
	static String mboSeg(int t) {
		if (t == 500 || t == 502 || t == 532)
			return "cde_fo";
		for (int i = 0; i < MBO.length; i++)
			if (MBO[i] == t)
				return SEGS[i];
		return null;
	}

	/** Index value: its previous close moved by the mean move of the scrips of its segment. */
	int value(String[] x) {
		double sum = 0;
		int n = 0;
		for (Scrip s : scrips.values())
			if (s.seg.equals(x[2])) {
				sum += s.ltp / s.close;
				n++;
			}
		return (int) Math.round(Double.parseDouble(x[4]) * 100 * (n == 0 ? 1 : sum / n));
	}

	/** Prices, quantities and order counts of five bids below and five offers above the last price. */
	static double[][] depth(Scrip s) {
		Random r = new Random(s.no.hashCode() * 31L + s.ver);
		double[][] d = new double[3][10];
		for (int k = 0; k < 10; k++) {
			d[0][k] = Math.max(s.tick, s.px(s.ltp + (k < 5 ? -k - 1 : k - 4) * s.tick));
			d[1][k] = s.lot * (1 + r.nextInt(20));
			d[2][k] = 1 + r.nextInt(9);
		}
		return d;
	}

	static long sum(double[] a, int from) {
		long n = 0;
		for (int k = from; k < from + 5; k++)
			n += a[k];
		return n;
	}

	static CScripInfo info(Scrip s) {
		CScripInfo c = new CScripInfo();
		c.oExchange = s.seg;
		c.oScripNo = s.no;
		c.oSymbol = s.sym;
		c.sTradingSym = s.tsym;
		c.oScripName = s.name;
		c.sSeries = s.series;
		c.iBoardLotQty = s.lot;
		c.shPrecision = (short) s.prec;
		c.iExpiryDate = s.exp;
		c.iStrikePrice = s.strike;
		c.sOptionType = s.opt;
		c.sContract_Id = s.contract;
		return c;
	}

	static CTouchLineInfo touch(Scrip s) {
		double[][] d = depth(s);
		CTouchLineInfo t = new CTouchLineInfo();
		t.oScripNo = s.no;
		t.oExchange = EXCH[seg(s.seg)];
		t.bNetChgInd = (byte) (s.ltp >= s.close ? '+' : '-');
		t.iBuyRate = d[0][0];
		t.iBuyQty = (int) d[1][0];
		t.iSellRate = d[0][5];
		t.iSellQty = (int) d[1][5];
		t.iLTRate = s.ltp;
		t.iLTQty = s.ltq;
		t.iCumTrade = s.vol;
		t.iCloseRate = s.close;
		if (s.vol > 0) {
			t.iOpenRate = s.open;
			t.iHiRate = s.high;
			t.iLoRate = s.low;
		}
		t.lFeedTime = s.time;
		t.iTotalBuyQuantity = "" + sum(d[1], 0);
		t.iTotalSellQuantity = "" + sum(d[1], 5);
		t.iNetChange = Math.round((s.ltp - s.close) * 10000 / s.close);
		return t;
	}

	/** Answer to an MBO/MBP (CMboMbp) or MBA (CMbaQty 500, CMbaValue 502) request of type t. */
	static Object depthInfo(int t, Scrip s) {
		double[][] d = depth(s);
		if (t == 500 || t == 502)
			return mba(t, s, d);
		CMboMbp m = new CMboMbp();
		m.iScripCode = s.no;
		m.iNoOfTrades = s.vol;
		m.iLastTradeQty = s.ltq;
		m.iLowerCktLimit = s.px(s.close * 0.8);
		m.iUpperCktLimit = s.px(s.close * 1.2);
		m.dTotBuyQty = sum(d[1], 0);
		m.dTotSellQty = sum(d[1], 5);
		m.dCloseRate = s.close;
		m.dLastTradeRate = s.ltp;
		m.iNetChange = Math.round((s.ltp - s.close) * 10000 / s.close);
		if (s.vol > 0) {
			m.dOpenRate = s.open;
			m.dHighRate = s.high;
			m.dLowRate = s.low;
			// BSE sends the average in paise
			m.iAvgTradePrice = t == 467 ? Math.round(s.turnover / s.vol * 100) : s.px(s.turnover / s.vol);
		}
		for (int k = 0; k < 10; k++)
			if (t == 467) {
				if (k < 5) {
					CBestRates b = new CBestRates();
					b.iBestBuyRate = d[0][k];
					b.iTotalBuyQty = (int) d[1][k];
					b.iBestSellRate = d[0][k + 5];
					b.iTotSellQty = (int) d[1][k + 5];
					m.vBestRates.add(b);
				}
			} else if (t == 532) {
				CMbpInfoFUT f = new CMbpInfoFUT();
				f.iPrice = f.iValPrice = d[0][k];
				f.iQty = (int) d[1][k];
				f.siNoofOrders = (short) d[2][k];
				f.siBuySellFlag = (short) (k < 5 ? 0 : 1);
				// approximate yield to maturity of the notional 7% ten-year bond at this price
				f.iYield = f.iFdy = Math.round((7 + (100 - d[0][k]) / 10) / (100 + d[0][k]) * 2000000) / 10000.0;
				m.vBestRates.add(f);
			} else {
				CMbpInfo i = new CMbpInfo();
				i.iPrice = d[0][k];
				i.iQty = (int) d[1][k];
				i.siNoofOrders = (short) d[2][k];
				i.siBuySellFlag = (short) (k < 5 ? 0 : 1);
				m.vBestRates.add(i);
			}
		return m;
	}

	/**
	 * Market by amount: rows 0-4 buy side, 5-9 sell side. Quantity table (500): filling through
	 * depth level n; value table (502): filling an order worth MBA_VALUES[n]. Weighted price, trade
	 * value and impact cost (% from the ideal price, the mid of best bid and offer).
	 */
	static Object mba(int t, Scrip s, double[][] d) {
		double ideal = Math.round((d[0][0] + d[0][5]) / 2 * 10000) / 10000.0;
		CMbaQty q = new CMbaQty();
		CMbaValue v = new CMbaValue();
		q.iScripCode = v.iScripCode = s.no;
		q.iIdealprice = v.iIdealprice = ideal;
		for (int k = 0; k < 10; k++) {
			int side = k < 5 ? 0 : 5, n = k % 5;
			double lim = t == 500 ? Double.MAX_VALUE : MBA_VALUES[n], qty = 0, val = 0, last = 0;
			for (int j = 0; j <= (t == 500 ? n : 4); j++) {
				double p = d[0][side + j], f = Math.min(d[1][side + j], Math.floor((lim - val) / (p * s.lot)) * s.lot);
				if (f <= 0)
					break;
				qty += f;
				val += f * p;
				last = p;
			}
			double wap = qty > 0 ? Math.round(val / qty * 10000) / 10000.0 : 0, ic = qty > 0 ? Math.round(Math.abs(wap - ideal) * 10000 / ideal) / 100.0 : 0;
			if (t == 500) {
				CMbaQtyInfo i = new CMbaQtyInfo();
				i.dMbaBuyCumQty = qty;
				i.dMbaBuyTval = val;
				i.dMbaBuyWap = wap;
				i.dMbaBuyIC = ic;
				i.dMbaBuyPrice = last;
				q.vQty.add(i);
			} else {
				CMbaValInfo i = new CMbaValInfo();
				i.dMbaValBuyCumQty = qty;
				i.dMbaValBuyTval = val;
				i.dMbaValBuyWap = wap;
				i.dMbaValBuyIC = ic;
				i.dMbaValBuyPrice = last;
				v.vValue.add(i);
			}
		}
		return t == 500 ? q : v;
	}

	/** Status of one "mkt" line: Open inside its hours on weekdays, else Closed. */
	static CMarketStat stat(String[] m) {
		CMarketStat c = new CMarketStat();
		LocalDateTime now = LocalDateTime.now();
		LocalTime t = now.toLocalTime();
		c.sExch = m[1];
		try {
			CMarketStat.class.getField(STAT[seg(m[1])]).set(c, now.getDayOfWeek().getValue() < 6 && !t.isBefore(LocalTime.parse(m[2])) && t.isBefore(LocalTime.parse(m[3])) ? "Open" : "Closed");
		} catch (Exception e) {}
		return c;
	}

	/** One client connection. */
	class Session extends Thread {
		Socket so;
		ObjectOutputStream out;
		String acct;
		List<Scrip> pf = new ArrayList<>();
		Map<Scrip, Integer> sent = new HashMap<>();
		/** subscribed indices with the value last sent */
		Map<String[], Integer> idx = new HashMap<>();
		/** MBO/MBP and MBA subscriptions: type:token -> {type, scrip, version sent} */
		Map<String, Object[]> subs = new LinkedHashMap<>();
		/** the account's orders, a copy of the order line with the status sent last */
		List<String[]> ords = new ArrayList<>();

		Session(Socket so) {
			this.so = so;
		}

		public void run() {
			try {
				// header first: the client builds its ObjectInputStream before reading anything
				out = new ObjectOutputStream(so.getOutputStream());
				out.flush();
				ObjectInputStream in = new ObjectInputStream(so.getInputStream());
				while (true) {
					Object o;
					try {
						o = in.readObject();
					} catch (OptionalDataException e) {
						// the client's keep-alive answer, a boolean
						in.skipBytes(e.length);
						continue;
					}
					if (o instanceof CServerRequest && !request((CServerRequest) o))
						break;
				}
			} catch (Exception e) {}
			end();
		}

		void end() {
			sessions.remove(this);
			try {
				so.close();
			} catch (IOException e) {}
		}

		synchronized void send(int code, Object o) throws IOException {
			CStreamData d = new CStreamData();
			d.iMsgCode = code;
			d.oStreamObj = o;
			out.writeObject(d);
			out.reset();
			out.flush();
		}

		/** Answers one request; false when the session is over. */
		synchronized boolean request(CServerRequest r) throws IOException {
			int t = r.iReqType;
			String g = mboSeg(t);
			requests.add(t);
			if (t == 461)
				return false;
			if (t == 0) {
				if (r.oAccountId == null || r.oAccountId.trim().isEmpty()) {
					send(-1, "Invalid client id");
					return false;
				}
				acct = r.oAccountId.trim();
				send(462, new Vector<>(portfolios.keySet()));
				Vector<CIndexStruct> v = new Vector<>();
				for (String[] x : indices) {
					CIndexStruct c = new CIndexStruct();
					c.s_INDEX_NAME = x[1];
					c.s_EXCH_SEG = x[2];
					c.s_SYMBOL = x[3];
					v.add(c);
				}
				send(450, v);
				ords.clear();
				for (String[] o : orders)
					if (o[1].equals(acct))
						ords.add(Arrays.copyOf(o, 8));
				portfolio(r.sPortfolio == null && !portfolios.isEmpty() ? portfolios.keySet().iterator().next() : r.sPortfolio);
				feed(0);
			} else if (t == 463) {
				portfolio(r.sPortfolio);
				feed(-1);
			} else if (t == 451 || t == 452) {
				for (String[] x : indices)
					if (x[3].equals(r.sPortfolio) && x[2].equals(r.sExchange))
						if (t == 452)
							idx.remove(x);
						else {
							idx.put(x, value(x));
							send(2, sensex(x));
						}
			} else if (g != null) {
				Scrip s = scrips.get(g + ":" + r.sPortfolio);
				if (s != null) {
					subs.put(t + ":" + s.no, new Object[] {t, s, s.ver});
					send(t, depthInfo(t, s));
				}
			} else if (mboSeg(t - 1) != null)
				subs.remove((t - 1) + ":" + r.sPortfolio);
			return true;
		}

		void portfolio(String name) throws IOException {
			pf = portfolios.getOrDefault(name, new ArrayList<>());
			if (web != null) {
				pf = new ArrayList<>();
				try (InputStream in = new URL(web + "group.txt?" + URLEncoder.encode(acct + "|" + name, "UTF-8")).openStream()) {
					for (String k : new String(in.readAllBytes()).split("\n"))
						if (scrips.containsKey(k))
							pf.add(scrips.get(k));
				}
			}
			sent.clear();
			if (pf.isEmpty()) {
				send(9, "No scrips found in the portfolio " + name);
				return;
			}
			Object[] a = new Object[pf.size()];
			for (int i = 0; i < a.length; i++)
				a[i] = info(pf.get(i));
			send(0, a);
		}

		CSensexInfo sensex(String[] x) {
			CSensexInfo c = new CSensexInfo();
			c.oToken = x[1];
			c.iValue = value(x);
			c.iCloseIndex = (int) Math.round(Double.parseDouble(x[4]) * 100);
			return c;
		}

		/** Sends what changed since the last call; n is the tick, 0 at login, -1 for a new portfolio. */
		synchronized void feed(int n) throws IOException {
			if (acct == null)
				return;
			for (Scrip s : pf)
				if (!Integer.valueOf(s.ver).equals(sent.put(s, s.ver)))
					send(1, touch(s));
			for (Map.Entry<String[], Integer> e : idx.entrySet())
				if (e.getValue() != value(e.getKey())) {
					e.setValue(value(e.getKey()));
					send(2, sensex(e.getKey()));
				}
			for (Object[] o : subs.values()) {
				Scrip s = (Scrip) o[1];
				if (s.ver != (Integer) o[2]) {
					o[2] = s.ver;
					send((Integer) o[0], depthInfo((Integer) o[0], s));
				}
			}
			if (n < 0)
				return;
			send(4, new Date());
			if (n % 10 == 0) {
				for (String[] m : markets)
					send(10, stat(m));
				// not at login: the client answers on its reading thread, unguarded against its own requests
				if (n > 0)
					send(7, null);
			}
			for (String[] o : ords) {
				Scrip s = scrips.get(o[3]);
				if (s == null || "complete".equals(o[7]))
					continue;
				boolean mkt = o[6].equalsIgnoreCase("MKT");
				String st = mkt || (o[4].equals("B") ? s.ltp <= Double.parseDouble(o[6]) : s.ltp >= Double.parseDouble(o[6])) ? "complete" : "open";
				if (!st.equals(o[7])) {
					o[7] = st;
					CLogResponse l = new CLogResponse();
					l.sAccountId = acct;
					l.sNestOrderNo = l.sNestOrderReqId = o[2];
					l.sTradingSymbol = s.tsym;
					l.sExchnage = EXCH[seg(s.seg)];
					l.sPriceType = mkt ? "MKT" : "L";
					l.sTransactionType = o[4];
					l.Qty = o[5];
					l.Price = mkt ? "0" : o[6];
					l.sOrderDuration = "DAY";
					l.sFillsize = st.equals("complete") ? o[5] : "0";
					l.sFillPrice = st.equals("complete") ? "" + s.ltp : "0";
					l.sBoe = "" + new Date();
					l.sStatus = st;
					send(6, l);
				}
			}
		}
	}
}

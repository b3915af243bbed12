// Stand-in for the web page the pivot screen (PivotFragment) downloads from url_txt_ibov: that
// server can't be had here. It serves, at http://localhost:PORT/ibov, a page in the shape that
// PivotFragment's parsers read, with the pivot levels computed from the day's high, low and close
// it is given (no canned page). Plain JDK (com.sun.net.httpserver), no Android classes.
//
// Classic pivot formulas: P = (H+L+C)/3, R1 = 2P-L, S1 = 2P-H, R2 = P+(H-L), S2 = P-(H-L),
// R3 = H+2(P-L), S3 = L-2(H-P); extended the same way: R4 = H+3(P-L), R5 = H+4(P-L),
// S4 = L-3(H-P), S5 = L-4(H-P). Each level is rounded half up to two decimals.
//
// The levels are listed in the order the parsers take them (S1, S2, S3, R1, R2, R3, R4, R5, P),
// then S4 and S5, which the parsers don't read. The price shown is the close.
//
// Usage: java -cp target/classes pivotserver.PivotServer H L C HH:MM dd/MM/yyyy
package pivotserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PivotServer {
    /**
     * The port main() always uses; start() takes any port.
     */
    public static final int DEFAULT_PORT = 18080;

    public static void main(String[] args) throws IOException {
        // Takes H, L, C, time and date in that order; with fewer than five arguments this throws
        // ArrayIndexOutOfBoundsException.
        start(DEFAULT_PORT, args[0], args[1], args[2], args[3], args[4]);
        System.out.println("Pivot page on http://localhost:" + DEFAULT_PORT + "/ibov");
    }

    /** Starts the server on localhost:port; high, low and close as "123.45" or "123,45". */
    public static HttpServer start(int port, String high, String low, String close, String time,
                                   String date) throws IOException {
        // The page is built once, before any port is bound, so a bad number fails here and every
        // request gets the same bytes.
        byte[] page = page(number(high), number(low), number(close), time, date)
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ibov", exchange -> {
            // The charset is declared because the page holds non-ASCII text such as "pivô" and
            // "Última".
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            // The length is the byte count: characters such as ô take two bytes in UTF-8, so the
            // String length would be too short.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        // start() returns at once, and the server keeps answering until the caller stops the
        // returned HttpServer.
        server.start();
        return server;
    }

    static BigDecimal number(String text) {
        // The comma becomes a point, so "123,45" parses; text with a thousands separator such as
        // "1.234,56" becomes "1.234.56" and throws NumberFormatException.
        return new BigDecimal(text.replace(',', '.'));
    }

    static String page(BigDecimal h, BigDecimal l, BigDecimal c, String time, String date) {
        // P is kept to ten decimals so that the levels are rounded only once, at output. Example:
        // H=110, L=100, C=105 give P=105 and a range of 10, and the levels below come out as S1
        // 100, S2 95, S3 90, R1 110, R2 115, R3 120, R4 125, R5 130, S4 85, S5 80.
        BigDecimal p = h.add(l).add(c).divide(BigDecimal.valueOf(3), 10, RoundingMode.HALF_UP);
        BigDecimal range = h.subtract(l), pl = p.subtract(l), hp = h.subtract(p);
        // The order must match names index by index, because the page pairs levels[i] with
        // names[i].
        BigDecimal[] levels = {
                p.add(p).subtract(h),                              // S1
                p.subtract(range),                                 // S2
                l.subtract(hp.multiply(BigDecimal.valueOf(2))),    // S3
                p.add(p).subtract(l),                              // R1
                p.add(range),                                      // R2
                h.add(pl.multiply(BigDecimal.valueOf(2))),         // R3
                h.add(pl.multiply(BigDecimal.valueOf(3))),         // R4
                h.add(pl.multiply(BigDecimal.valueOf(4))),         // R5
                p,                                                 // P
                l.subtract(hp.multiply(BigDecimal.valueOf(3))),    // S4
                l.subtract(hp.multiply(BigDecimal.valueOf(4))),    // S5
        };
        // P is labelled "PP" on the page.
        String[] names = {"S1", "S2", "S3", "R1", "R2", "R3", "R4", "R5", "PP", "S4", "S5"};
        // The pt-BR symbols give a decimal comma and a thousands point, so a level of 105 prints
        // as "105,00" and a close of 1234.5 as "1.234,50". The close is formatted without
        // setScale, so any third decimal is rounded by DecimalFormat's default half-even mode.
        DecimalFormatSymbols br = DecimalFormatSymbols.getInstance(new Locale("pt", "BR"));
        DecimalFormat level = new DecimalFormat("0.00", br), price = new DecimalFormat("#,##0.00", br);
        StringBuilder html = new StringBuilder("<html><head><meta charset=utf-8><title>Ibovespa - Pontos de pivô</title></head><body>\n")
                .append("<h1>Ibovespa - ").append(time).append(" hs</h1>\n")
                .append("<p>- Última atualização  ").append(date).append("</p>\n")
                .append("<p>Fechamento: <span class=display_sp>").append(price.format(c)).append("</span></p>\n");
        for (int i = 0; i < levels.length; i++) {
            html.append("<p>").append(names[i]).append(": <span class=diary-body-2-bold>")
                    .append(level.format(levels[i].setScale(2, RoundingMode.HALF_UP))).append("  </span></p>\n");
        }
        return html.append("</body></html>\n").toString();
    }
}

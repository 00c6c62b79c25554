/*
 * Builds an invoice from one order that Gson parses into MyorderBean. PdfConfig.addContent writes
 * the order into an iText Document held in memory, and the test reads every page's text back with
 * PdfTextExtractor. It then looks for each expected label and value in that text. A last check
 * searches the raw bytes for the names of the embedded fonts.
 */
package pro.network.ovantica.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import pro.network.ovantica.orders.MyorderBean;

@RunWith(RobolectricTestRunner.class)
public class PdfConfigTest {
    /**
     * The totals come as given, not summed from the items: grand total 1598.97 is subtotal 1648.97
     * less the 100 coupon plus 50 shipping. The name Zoë carries a non-ASCII letter that the
     * extracted text must still contain.
     */
    private static final String ORDER = "{\"created_at\":\"2026-12-01 10:15:00\",\"entity_id\":\"17\",\"increment_id\":\"000000017\","
            + "\"shipping_description\":\"Express delivery\",\"grand_total\":1598.97,\"shipping_amount\":50,\"discount_amount\":-100,"
            + "\"subtotal\":1648.97,\"payment\":{\"method\":\"razorpay\"},"
            + "\"billing_address\":{\"firstname\":\"Zoë\",\"telephone\":\"9840012345\",\"city\":\"Chennai\"},"
            + "\"items\":[{\"name\":\"Phone case\",\"qty_ordered\":2,\"price\":149.99},{\"name\":\"USB-C Charger 20W\",\"qty_ordered\":1,\"price\":1299}]}";

    @Test
    public void invoiceHoldsCustomerOrderItemsAndTotals() throws Exception {
        MyorderBean order = new Gson().fromJson(ORDER, MyorderBean.class);
        new PdfConfig();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        Document document = new Document();
        // The writer must be bound to the document before open. close then writes the finished PDF
        // into the byte stream.
        PdfWriter.getInstance(document, pdf);
        document.open();
        PdfConfig.addContent(document, order, RuntimeEnvironment.getApplication());
        document.close();

        PdfReader reader = new PdfReader(pdf.toByteArray());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs to getNumberOfPages inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        String invoice = text.toString();
        // "299.98" is the line total 2 × 149.99. Quantities show as "2.0", and a whole price such
        // as 1299 shows as "1299.00".
        for (String expected : new String[]{"Invoice", "Name :Zoë", "Phone :9840012345", "Address :Chennai",
                "Mode of Payment :razorpay", "Order Id :000000017", "Date:2026-12-01", "Mode :Express delivery",
                "Phone case", "2.0", "149.99", "299.98", "USB-C Charger 20W", "1299.00",
                "Grand Total :", "1598.97", "Shipping Charge :", "Coupon :", "-100", "Sub Total :", "1648.97"}) {
            assertTrue(expected + " in\n" + invoice, invoice.contains(expected));
        }
        // the title and the body are set in the bundled font, none in the built-in Helvetica
        String raw = new String(pdf.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(raw.contains("DejaVuSans"));
        assertFalse(raw.contains("Helvetica"));
    }
}

/*
 * Lays out an order invoice into an iText Document. addContent reads an order bean and Android
 * resources, builds nested PdfPTables for the header, the customer and delivery details, the item
 * lines and the totals, and adds them all as one outer table. The small static cell factories fix
 * the padding, borders and alignment for each kind of cell. Fonts and colors are static state
 * shared by every call. The fonts are built once when the class loads. addContent overwrites the
 * two green colors before any cell is built, and the header cells and the dotted border read those
 * colors.
 */
package pro.network.ovantica.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;

import pro.network.ovantica.R;
import pro.network.ovantica.orders.MyorderBean;

public class PdfConfig {
    private static final BaseColor whiteBase = BaseColor.WHITE;
    private static final BaseColor gray = new BaseColor(237, 237, 237);
    /**
     * Not final because addContent replaces both greens with the app's themed colors on every
     * call; createTextCellBorder and DottedCell read whatever value these hold at the moment they
     * run.
     */
    private static BaseColor greenBase = new BaseColor(14, 157, 31);
    private static BaseColor greenLightBase = new BaseColor(142, 204, 74);
    /**
     * The bundled font, loaded when the class loads, before the fonts below are built from it.
     */
    private static BaseFont bundledFont;

    static {
        // Creating an instance here runs the constructor during static initialization, which fills
        // bundledFont; because this block comes before the Font fields in the source, it runs
        // before their initializers.
        new PdfConfig();
    }

    /**
     * These finals are created once, at class load, from whatever bundledFont holds then;
     * assigning bundledFont later does not change them.
     */
    private static final Font titleFont = new Font(bundledFont, 11,
            Font.BOLD | Font.UNDERLINE);
    private static final Font nameFont = new Font(bundledFont, 11,
            Font.BOLD);
    private static final Font catFont = new Font(bundledFont, 9,
            Font.BOLD);
    private static final Font catFontWhite = new Font(bundledFont, 9,
            Font.BOLD);
    private static final Font catNormalFont = new Font(bundledFont, 9,
            Font.NORMAL);
    private static final Font subFont = new Font(bundledFont, 7,
            Font.NORMAL);
    /**
     * Rebuilt in addContent, so that it takes the themed green.
     */
    private static Font invoiceFont = new Font(bundledFont, 20,
            Font.BOLD,greenBase);

    /**
     * Loads the bundled font into the shared static field; a failure is only printed, which leaves
     * bundledFont as it was.
     */
    public PdfConfig(){
        try{
            // IDENTITY_H with embedding set to true embeds the font and encodes text by glyph id,
            // so characters outside a single-byte encoding can be shown.
            bundledFont = BaseFont.createFont("font/sans.TTF", BaseFont.IDENTITY_H, true);
        }catch(DocumentException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    // Sets the document metadata
    public static void addMetaData(Document document) {
        // These are fixed strings, the same for every invoice whatever the order; iText accepts
        // such meta information on a Document that has not been opened yet.
        document.addTitle("My first PDF");
        document.addSubject("Using iText");
        document.addKeywords("Java, PDF, iText");
        document.addAuthor("Sam Example");
        document.addCreator("Sam Example");
    }

    /**
     * The document must already be open, since iText rejects content added to a Document that is
     * not open. The bean's billing_address, payment and items are dereferenced without checks, and
     * the color and drawable resources must exist. Fields are joined into labels by string
     * concatenation, so a null field prints as "null".
     */
    public static void addContent(Document document,MyorderBean bean,Context context) throws Exception {
        // The colors are set first because the invoice font below and every later
        // createTextCellBorder call use them; getColor returns a packed ARGB int that BaseColor
        // unpacks.
        greenBase =  new BaseColor(context.getResources().getColor(R.color.colorPrimaryDark));
        greenLightBase = new BaseColor(context.getResources().getColor(R.color.pdf));
        invoiceFont = new Font(bundledFont, 20,
                Font.BOLD,greenBase);
        //Main table
        PdfPTable Table = new PdfPTable(1);
        Table.setWidthPercentage(100.0f);
        Table.setWidths(new int[]{1});
        ///Heading table
       PdfPTable headTable = new PdfPTable(3);
        headTable.setWidthPercentage(100.0f);
       // Three equal columns hold the logo, an empty spacer and the title block, which pushes the
       // title into the right third.
       headTable.setWidths(new int[]{1, 1,1});
        //logo
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ovantica_logo);
        // PNG is lossless, so the quality value 100 has no effect; the bytes carry the drawable
        // into a form that iText's Image can read.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Image myImg = Image.getInstance(stream.toByteArray());
        // Fixed 100 by 100 points, whatever the drawable's aspect ratio.
        myImg.scaleAbsolute(100, 100);
        PdfPCell imgCell = createTextImage(myImg);
        headTable.addCell(imgCell);
        //Invoice title and date
        PdfPTable rightTable = new PdfPTable(1);
        rightTable.setWidthPercentage(100.0f);
        rightTable.addCell(createTextRight("Invoice",invoiceFont));
        rightTable.addCell(createTextRight(bean.created_at,catNormalFont));
        // The spacer must be added between the logo and the title block, because cells fill the
        // three columns left to right in the order they are added.
        headTable.addCell(createTextRight("",catNormalFont));
        headTable.addCell(createTable(rightTable,0,whiteBase,false));
        // keepTogether asks iText to move the table whole to the next page rather than split it,
        // as long as it fits on one page.
        headTable.setKeepTogether(true);
        Table.addCell(createTable(headTable,0,whiteBase,false));

        //customer details ,order details,shipping details
        PdfPTable detailMainTable = new PdfPTable(2);
        detailMainTable.setWidthPercentage(100.0f);
        detailMainTable.setWidths(new int[]{1, 1});

        PdfPTable detailsleftTable = new PdfPTable(1);
        detailsleftTable.setWidthPercentage(100.0f);
        detailsleftTable.setWidths(new int[]{1});
        detailsleftTable.addCell(createTextCell("Customers Details",nameFont));
        detailsleftTable.addCell(createTextCell("Name :"+bean.billing_address.firstname,catNormalFont));
        detailsleftTable.addCell(createTextCell("Phone :"+bean.billing_address.telephone,catNormalFont));
        detailsleftTable.addCell(createTextCell("Address :"+bean.billing_address.city,catNormalFont));
        detailsleftTable.addCell(createTextCell("Comments :",catNormalFont));
        detailsleftTable.addCell(createTextCell("\n",nameFont));
        detailsleftTable.addCell(createTextCell("Payment Information",nameFont));
        detailsleftTable.addCell(createTextCell("Mode of Payment :"+bean.payment.method,catNormalFont));
        detailsleftTable.addCell(createTextCell("Payment ID :"+bean.entity_id,catNormalFont));
        detailsleftTable.setKeepTogether(true);

       PdfPTable detailsRightTable = new PdfPTable(1);
        detailsRightTable.setWidthPercentage(100.0f);
        detailsRightTable.setWidths(new int[]{1});
        detailsRightTable.addCell(createTextCell("Order Details",nameFont));
        detailsRightTable.addCell(createTextCell("Order Id :"+bean.increment_id,catNormalFont));
        detailsRightTable.addCell(createTextCell("Coupon Details :",catNormalFont));
        detailsRightTable.addCell(createTextCell("\n",nameFont));
        detailsRightTable.addCell(createTextCell("Delivery Details",nameFont));
        detailsRightTable.addCell(createTextCell("Mode :"+bean.shipping_description,catNormalFont));
        // Only the text before the first space of created_at is printed, and a value without a
        // space is printed whole. A null or empty created_at falls back to the device's current
        // date, formatted day-month-year.
        if( bean.created_at!=null && bean.created_at.length()>0)
            detailsRightTable.addCell(createTextCell("Date:"+bean.created_at.split(" ")[0],catNormalFont));
        else
            detailsRightTable.addCell(createTextCell("Date:"+ DateFormat.format("dd-MM-yyyy", new Date().getTime()).toString(),catNormalFont));

        detailsRightTable.addCell(createTextCell("Estimate Time :"+bean.shipping_description,catNormalFont));
        detailsRightTable.setKeepTogether(true);

        detailMainTable.addCell(createTable(detailsleftTable,0,whiteBase,false));
        detailMainTable.addCell(createTable(detailsRightTable,0,whiteBase,false));
        // The two newline cells fill one full row of the two-column table, leaving blank space
        // under both detail blocks.
        detailMainTable.addCell(createTextCell("\n",catNormalFont));
        detailMainTable.addCell(createTextCell("\n",catNormalFont));
        Table.addCell(createTable(detailMainTable,0,whiteBase,false));

        PdfPTable ItemTable = new PdfPTable(5);
        ItemTable.setWidthPercentage(100.0f);
        // The relative widths sum to 5.0, so Product gets 2/5 = 40 percent of the row and S.NO
        // gets 10 percent.
        ItemTable.setWidths(new float[]{0.5f ,2f,.6f,.8f,1.1f});
        ItemTable.addCell(createTextCellBorder("S.NO",catFont));
        ItemTable.addCell(createTextCellBorder("Product",catFont));
        ItemTable.addCell(createTextCellBorder("Qty",catFont));
        ItemTable.addCell(createTextCellBorder("Rate",catFont));
        ItemTable.addCell(createTextCellBorder("Total",catFont));
        // total holds only the current line's amount, because it is reassigned on each pass rather
        // than accumulated. For example, qty_ordered 2 and price 149.5 give 299.0, printed as
        // "299.00".
        double total=0;
        for (int i=0;i<bean.items.size();i++) {
            MyorderBean.Items item = bean.items.get(i);
            total = item.qty_ordered * item.price;
            // The last row uses the WithBottom variants, which add a bottom border to close the
            // grid; other rows draw only a right border. With no items the loop does nothing and
            // only the header row appears.
            if (i==(bean.items.size()-1)) {
                ItemTable.addCell(createTextCellBottomWithRight("" + (i + 1), catNormalFont));
                ItemTable.addCell(createTextCellBottomWithRight(item.name, catFont));
                ItemTable.addCell(createTextCellqutWithBottom("" + item.qty_ordered, catNormalFont));
                ItemTable.addCell(createTextCelltotalWithBottom("" + item.price, catNormalFont));
                ItemTable.addCell(createTextCelltotalWithBottom(round(total,2), catNormalFont));
            }else{
                ItemTable.addCell(createTextCellBottom("" + (i + 1), catNormalFont));
                ItemTable.addCell(createTextCellBottom(item.name, catFont));
                ItemTable.addCell(createTextCellqut("" + item.qty_ordered, catNormalFont));
                ItemTable.addCell(createTextCelltotal("" + item.price, catNormalFont));
                ItemTable.addCell(createTextCelltotal(round(total,2), catNormalFont));
            }
        }
        Table.addCell(createTable(ItemTable,0,whiteBase,false));

        PdfPTable totalTable = new PdfPTable(2);
        totalTable.setWidthPercentage(100.0f);
        // The label column gets 80 percent and the value column 20 percent; the values below print
        // the raw field text, not a round result.
        totalTable.setWidths(new float[]{1.6f ,0.4f});
        totalTable.addCell(TableTextRight("Grand Total :",catNormalFont));
        totalTable.addCell(TableTextRightpaddind(""+bean.grand_total,catNormalFont));
        totalTable.addCell(TableTextRight("Shipping Charge :",catNormalFont));
        totalTable.addCell(TableTextRightpaddind(""+bean.shipping_amount,catNormalFont));
        totalTable.addCell(TableTextRight("Coupon :",catNormalFont));
        totalTable.addCell(TableTextRightpaddind(""+bean.discount_amount,catNormalFont));
        totalTable.addCell(TableTextRight("Sub Total :",nameFont));
        totalTable.addCell(TableTextRightpaddind(""+bean.subtotal,nameFont));
        totalTable.setKeepTogether(true);
        Table.addCell(createTable(totalTable,0,whiteBase,false));
        // With splitLate false, a row that does not fit the space left on the page is split there
        // instead of being moved whole to the next page; each section is one row of this table, so
        // a long item list can continue across pages.
        Table.setSplitLate(false);
        document.add(Table);

    }
    /**
     * Left-aligned body text with 15 points of left padding and no border, used for every line of
     * the two detail blocks.
     */
    public static PdfPCell createTextCell(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        cell.setPaddingLeft(15f);
        cell.addElement(paragraph);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
       cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }
    /**
     * The text goes in through addElement, so the paragraph's right alignment sets its position
     * and the cell's horizontal alignment has no effect. setUseAscender measures the top padding
     * from the font's ascender, which tightens the space above the text. Only the right border is
     * drawn, separating the item columns.
     */
    private static PdfPCell createTextCelltotal(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_RIGHT);
        cell.addElement(paragraph);
        cell.setUseAscender(true);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(15f);
        cell.setPaddingBottom(5f);
        cell.setPaddingLeft(5f);
        cell.setPaddingRight(15f);
        cell.setBorder(PdfPCell.RIGHT);
        return cell;
    }
    /**
     * Same as createTextCelltotal, plus a bottom border for the last item row.
     */
    private static PdfPCell createTextCelltotalWithBottom(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_RIGHT);
        cell.addElement(paragraph);
        cell.setUseAscender(true);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(15f);
        cell.setPaddingBottom(5f);
        cell.setPaddingLeft(5f);
        cell.setPaddingRight(15f);
        cell.setBorder(PdfPCell.RIGHT | PdfPCell.BOTTOM);
        return cell;
    }
    /**
     * Centered quantity cell with only a right border, padded like the total cells.
     */
    private static PdfPCell createTextCellqut(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        cell.addElement(paragraph);
        cell.setUseAscender(true);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(15f);
        cell.setPaddingBottom(5f);
        cell.setPaddingLeft(5f);
        cell.setPaddingRight(15f);
        cell.setBorder(PdfPCell.RIGHT);
        return cell;
    }
    /**
     * Same as createTextCellqut, plus a bottom border for the last item row.
     */
    private static PdfPCell createTextCellqutWithBottom(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        cell.addElement(paragraph);
        cell.setUseAscender(true);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(15f);
        cell.setPaddingBottom(5f);
        cell.setPaddingLeft(5f);
        cell.setPaddingRight(15f);
        cell.setBorder(PdfPCell.RIGHT | PdfPCell.BOTTOM);
        return cell;
    }

    /**
     * Right-aligned, borderless label for the totals table; unlike TableTextRightpaddind it has no
     * right padding.
     */
    public static PdfPCell TableTextRight(String text, Font font) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_RIGHT);
        cell.setPaddingLeft(15f);
        cell.addElement(paragraph);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }
    /**
     * Adds 15 points of right padding, so the values sit inset from the table's right edge.
     */
    public static PdfPCell TableTextRightpaddind(String text, Font font) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_RIGHT);
        cell.setPaddingLeft(15f);
        cell.setPaddingRight(15f);
        cell.addElement(paragraph);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }
    /**
     * Left-aligned item cell with only a right border, used for the serial number and the product
     * name.
     */
    private static PdfPCell createTextCellBottom(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        cell.addElement(paragraph);
        cell.setUseAscender(true);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(15f);
        cell.setPaddingBottom(5f);
        cell.setPaddingLeft(5f);
        cell.setPaddingRight(15f);
        cell.setBorder(PdfPCell.RIGHT);
        return cell;
    }
    /**
     * Same as createTextCellBottom, plus a bottom border for the last item row.
     */
    private static PdfPCell createTextCellBottomWithRight(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        cell.addElement(paragraph);
        cell.setUseAscender(true);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(15f);
        cell.setPaddingBottom(5f);
        cell.setPaddingLeft(5f);
        cell.setPaddingRight(15f);
        cell.setBorder(PdfPCell.RIGHT | PdfPCell.BOTTOM);
        return cell;
    }

    /**
     * Column header cell: centered, boxed on all four sides and filled with greenLightBase as it
     * stands at call time, so it has to run after addContent has set the themed color.
     */
    public static PdfPCell createTextCellBorder(String text, Font font)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        cell.addElement(paragraph);
        cell.setBackgroundColor(greenLightBase);
        cell.setUseAscender(true);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingTop(10f);
        cell.setPaddingBottom(10f);
        cell.setPaddingLeft(5f);
        cell.setPaddingRight(10f);
        cell.setBorder(PdfPCell.BOX);
        return cell;
    }

    /**
     * Wraps a nested table in a borderless cell with no top or bottom padding, so sections sit
     * flush against each other. left sets the left padding, and dotted attaches a DottedCell that
     * draws a dashed box. Every call in this class passes 0, white and false.
     */
    public static PdfPCell createTable(PdfPTable table,int left,BaseColor bgcolor,boolean dotted)
            throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        cell.addElement(table);
        cell.setPaddingTop(0);
        cell.setPaddingBottom(0);
        cell.setPaddingLeft(left);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(PdfPCell.NO_BORDER);
        if(dotted)
            cell.setCellEvent(new DottedCell(PdfPCell.BOX));
        cell.setBackgroundColor(bgcolor);
        return cell;
    }

    /**
     * Despite the name, the text is left-aligned; used for the title block and the header spacer.
     */
    public static PdfPCell createTextRight(String text, Font font) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, font);
        paragraph.setAlignment(Element.ALIGN_LEFT);
        cell.addElement(paragraph);
        cell.setPaddingLeft(5f);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }
    /**
     * Places the image in a borderless cell with 10 points of top padding.
     */
    public static PdfPCell createTextImage(Image myimg) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell();
        cell.addElement(myimg);
        cell.setUseAscender(true);
        cell.setPaddingTop(10f);
        cell.setVerticalAlignment(Element.ALIGN_RIGHT);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setBorder(PdfPCell.NO_BORDER);
        return cell;
    }
    /**
     * places is not used, because the pattern always gives two decimals. String.format uses the
     * default locale, so some locales print a comma as the decimal separator. For example, 3.14159
     * gives "3.14".
     */
    public static String round(double value, int places) {
return String.format("%.2f",value);
    }


    /**
     * Cell event that draws dashed lines along the cell sides chosen by a PdfPCell border bitmask;
     * BOX selects all four sides.
     */
    static class DottedCell implements PdfPCellEvent {

        private int border = 0;

        public DottedCell(int border) {
            this.border = border;
        }

        public void cellLayout(PdfPCell cell, Rectangle position,
                               PdfContentByte[] canvases) {
            // Drawing on the table's line canvas paints the dashes above the cell backgrounds.
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            // Saving and restoring the state keeps the green stroke and the dash pattern from
            // carrying over to later drawing on the same canvas.
            cb.saveState();
            cb.setColorStroke(greenBase);
            // Each dash is 2 units drawn and 6 units blank, with the pattern starting 2 units in.
            cb.setLineDash(2f, 6f, 2f);

            // Each side is tested separately, so any mix of TOP, BOTTOM, RIGHT and LEFT can be
            // drawn, and the segments build up one path.
            if ((border & PdfPCell.TOP) == PdfPCell.TOP) {
                cb.moveTo(position.getRight(), position.getTop());
                cb.lineTo(position.getLeft(), position.getTop());
            }

            if ((border & PdfPCell.BOTTOM) == PdfPCell.BOTTOM) {
                cb.moveTo(position.getRight(), position.getBottom());
                cb.lineTo(position.getLeft(), position.getBottom());
            }

            if ((border & PdfPCell.RIGHT) == PdfPCell.RIGHT) {
                cb.moveTo(position.getRight(), position.getTop());
                cb.lineTo(position.getRight(), position.getBottom());
            }

            if ((border & PdfPCell.LEFT) == PdfPCell.LEFT) {
                cb.moveTo(position.getLeft(), position.getTop());
                cb.lineTo(position.getLeft(), position.getBottom());
            }
            // A single stroke paints all the selected segments; with no bits set, the path is
            // empty.
            cb.stroke();
            cb.restoreState();
        }

    }


}

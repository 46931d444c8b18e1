/*
 * Turns health-report markdown into Android views appended to a vertical LinearLayout. parserStart
 * takes an optional title from the first <td> cell. parerReport then either rewrites custom style
 * tags into heading markers and walks the commonmark tree depth-first through traverseNode, or
 * renders the whole text as one TextView coloured by processMarkdown. During the walk, one
 * singleton instance and its static fields hold the state: a spannable builder, the pending style
 * bean, the current TextView, the table layout and row, and the list counters. addTextToUi starts
 * a fresh TextView and clears the builder, and table nodes add TableLayout and TableRow views
 * instead. Because all of this is shared, two parses that overlap would write into the same
 * builder and views.
 */
package com.norvefen.uhealth.markdown.reportparser;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.base.AnyExtKt;
import com.norvefen.uhealth.markdown.MarkDownManager;
import com.norvefen.uhealth.markdown.MarkDownTextStyleBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.commonmark.node.BulletList;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.Image;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Text;
import io.noties.markwon.Markwon;

public class HealthReportMarkDownParser {

    private HealthReportMarkDownParser() {
    }

    /**
     * Single shared instance, so every caller reads and writes the same parse state held in the
     * fields below.
     */
    private static final HealthReportMarkDownParser INSTANCE = new HealthReportMarkDownParser();

    public static HealthReportMarkDownParser getInstance() {
        return INSTANCE;
    }

    private Context context;
    /**
     * Read and post-incremented once per ListItem and reset only by initMarkDownData, so it counts
     * list items across the whole document starting at 1.
     */
    int orderIndex = 1;
    /**
     * Incremented for each node whose parent is an OrderedList and reset to 0 by a paragraph Text
     * outside a list item; its value is printed as the number in front of ordered items.
     */
    int orderListIndex = 0;
    /**
     * Set by list nodes and by direct children of list nodes; only BulletList is read, to choose
     * between a bullet and a number.
     */
    public boolean BulletList = false;
    public boolean OrderList = false;
    private TextView textView;
    private TableLayout tableLayout;
    private TableRow tableRow;
    /**
     * Static so that the static processMarkdown can append to it; it must be non-null before
     * processMarkdown or addTextToUi runs.
     */
    private static SpannableStringBuilder spannableStringBuilder;
    private static LinearLayout ll_main;
    /**
     * Style flags gathered for the next text run; traverseNode replaces it with a fresh bean after
     * each node outside a table.
     */
    private MarkDownTextStyleBean markDownTextStyleBean;

    public void parseMarkDownData(@NonNull Context context, @NonNull String markdownText, LinearLayout linearLayoutMainView) {
        this.context = context;
        ll_main = linearLayoutMainView;
        // initMarkDownData sets the builder to null, so the builder must be recreated on the next
        // line before addTextToUi calls clear() on it.
        initMarkDownData();

        spannableStringBuilder = new SpannableStringBuilder();
        markDownTextStyleBean = new MarkDownTextStyleBean();
        //markdown的根文档节点
        MarkDownManager manager = new MarkDownManager();
        Markwon parser = manager.initMarkDown(context);
        Node mMarkdownRootNode = parser.parse(markdownText);
        // Creates the first TextView before the walk, so textView is non-null when the first flush
        // happens.
        addTextToUi();
        //深度优先遍历
        try {
            // Any exception thrown during the walk is only logged, and views already added to the
            // layout stay in place.
            traverseNode(mMarkdownRootNode);
        } catch (Exception e) {
            Log.e("markdown_parse_exception", e.toString());
        }
    }

    /**
     * Depth-first pre/post-order walk: the switch sets flags on the shared bean before the
     * children are visited, and the tail flushes the collected text afterwards. The dispatch uses
     * the simple class name, so node types not listed here are only recursed into.
     */
    public void traverseNode(@NonNull Node node) {
        switch (node.getClass().getSimpleName()) {
            case "BulletList":
                BulletList = true;
                OrderList = false;
                markDownTextStyleBean.setBulletList(true);
                break;
            case "OrderedList":
                BulletList = false;
                OrderList = true;
                break;
            case "Text":
                markDownTextStyleBean.setText(((Text) node).getLiteral());
                // A plain paragraph outside any list resets orderListIndex, so the next ordered
                // list is numbered from 1 again.
                if (markDownTextStyleBean.getParagraph() && !markDownTextStyleBean.getListItem()){
                    orderListIndex = 0;
                }
                break;
            case "FencedCodeBlock":
                markDownTextStyleBean.setText(((FencedCodeBlock) node).getLiteral());
                break;
            case "Heading":
                // Each heading flushes into a new TextView, so every heading starts its own view
                // below the previous text.
                addTextToUi();
                Heading heading = (Heading) node;
                int level = heading.getLevel();
                // The inner-class beans need an outer instance, so a throwaway bean is created
                // just to construct them.
                MarkDownTextStyleBean.HeadingBean textStyleBean$HeadingBean = new MarkDownTextStyleBean().new HeadingBean();
                textStyleBean$HeadingBean.setLevel(level);
                markDownTextStyleBean.setHeadingBean(textStyleBean$HeadingBean);
                break;
            case "Image":
                Image image = (Image) node;
                String uri = image.getDestination();
                MarkDownTextStyleBean.ImageBean textStyleBean$ImageBean = new MarkDownTextStyleBean().new ImageBean();
                textStyleBean$ImageBean.setDestination(uri);
                markDownTextStyleBean.setImageBean(textStyleBean$ImageBean);
                break;
            case "SoftLineBreak":
            case "HardLineBreak":
                // Line breaks go straight into the builder, after whatever text earlier sibling
                // nodes have already flushed.
                spannableStringBuilder.append("\n");
                break;
            case "ThematicBreak":
                // Dropping the table bean lets text after a thematic break flush into the TextView
                // again.
                markDownTextStyleBean.setTableBlock(null);
                markDownTextStyleBean.setThematicBreak(true);
                break;
            case "ListItem":
                // The current count is stored before it is incremented: the first ListItem in the
                // document gets 1, the next one 2, and so on, even across separate lists.
                markDownTextStyleBean.setStartNumber(orderIndex++);
                markDownTextStyleBean.setListItem(true);
                break;
            case "StrongEmphasis":
                markDownTextStyleBean.setStrongEmphasis(true);
                break;
            case "Paragraph":
                // The first paragraph after a table drops the table state and starts a new
                // TextView below the table.
                if (markDownTextStyleBean.getTableBlock()!=null){
                    markDownTextStyleBean = new MarkDownTextStyleBean();
                    addTextToUi();
                }
                markDownTextStyleBean.setParagraph(true);
                break;
            case "TableBlock":
                // Keeping a table bean on the style bean stops the tail of traverseNode from
                // flushing table text into the TextView.
                markDownTextStyleBean.setTableBlock(new MarkDownTextStyleBean().new TableBlockBean());
                addTableUiToLayout("TableBlock");
                break;
            case "TableHead":
                MarkDownTextStyleBean.TableBlockBean tableBlockHead = markDownTextStyleBean.getTableBlock();
                if (tableBlockHead != null) {
                    tableBlockHead.setTableHead(true);
                    tableBlockHead.setTableBody(false);
                }
                break;
            case "TableBody":
                MarkDownTextStyleBean.TableBlockBean tableBlockBody = markDownTextStyleBean.getTableBlock();
                if (tableBlockBody != null) {
                    tableBlockBody.setTableBody(true);
                    tableBlockBody.setTableHead(false);
                }
                break;
            // 表格行
            case "TableRow":
                // Each row gets its own TableRow; head or body styling depends on which of
                // TableHead or TableBody was visited last.
                addTableUiToLayout("TableRow");
                break;
            case "TableCell":
                MarkDownTextStyleBean.TableBlockBean tableCell = markDownTextStyleBean.getTableBlock();
                // This relies on an enclosing TableBlock having set the table bean; the cell flag
                // then stays set for the remaining cells of that table.
                tableCell.setTableCell(true);
                break;
            case "Link":
                Link link = (Link) node;
                String url = link.getDestination();
                if(url != null && !"".equals(url)){
                    // For video links the paragraph and list flags are cleared, so the link text
                    // is flushed without a list marker or a paragraph line break.
                    if (url.endsWith(".mp4") || url.endsWith(".avi") || url.endsWith(".wmv") || url.endsWith(".mkv")) {
                        markDownTextStyleBean.setParagraph(false);
                        markDownTextStyleBean.setListItem(false);
                    }
                }
                markDownTextStyleBean.setLinkUrl(link.getDestination());
                break;
        }

        Node tmp = node.getFirstChild();
        Node p = node.getParent();
        // Any direct child of a list updates the flags, and each child of an OrderedList advances
        // orderListIndex. For example, three ListItems under one OrderedList give the values 1, 2
        // and 3 as they are visited.
        if (p != null) {
            if (p instanceof OrderedList) {
                BulletList = false;
                OrderList = true;
                orderListIndex++;
            }else if (p instanceof BulletList){
                BulletList = true;
                OrderList = false;
            }
        }

        if(markDownTextStyleBean.getTableBlock()!=null && markDownTextStyleBean.getTableBlock().isTableCell()){
            // An empty cell gets two spaces so that it still produces a visible cell view.
            if(tmp == null && markDownTextStyleBean.getText() == null){
                markDownTextStyleBean.setText("  ");
            }
        }

        while (tmp != null) {
            traverseNode(tmp);
            tmp = tmp.getNext();
        }

        String text = markDownTextStyleBean.getText();
        if(markDownTextStyleBean.getOrderedListBean() !=null && text!=null && !"".equals(text)){
            markDownTextStyleBean.getOrderedListBean().setText(text);
        }
        // Post-order for cells: the children have already supplied the text, the cell view
        // (padding in pixels) goes into the current row, and the text is cleared so the next cell
        // starts empty.
        if ("TableCell".equals(node.getClass().getSimpleName())) {
            TextView cellView = new TextView(context);
            cellView.setPadding(40, 20, 40, 20);
            cellView.setTextColor(Color.parseColor("#0D1B37"));
            cellView.setText(text);
            tableRow.addView(cellView);
            markDownTextStyleBean.setText(null);
        }
        // Text is written into the builder only outside tables; spannableStringBuilderLength marks
        // where this run starts, for the spans added below.
        if (text != null && !"".equals(text) && markDownTextStyleBean.getTableBlock() == null) {
            int spannableStringBuilderLength = spannableStringBuilder.length();

            // List items begin on a new line with a marker. LeadingMarginSpan.Standard indents the
            // first line by the first value and wrapped lines by the second: 40/65 px for numbers
            // and 60/85 px for bullets.
            if (markDownTextStyleBean.getListItem()){
                spannableStringBuilder.append("\n");
                if (markDownTextStyleBean.getOrderedListBean()!=null && markDownTextStyleBean.getOrderedListBean().getText()!=null
                &&!"".equals(markDownTextStyleBean.getOrderedListBean().getText())){
                    spannableStringBuilder.append("   ").append(String.valueOf(markDownTextStyleBean.getOrderedListBean().getStartNumber())).append(". ");
                }else{
                    LeadingMarginSpan.Standard span;
                    int margin,marginSpace;
                    if (!BulletList){
                        margin = 40;
                        marginSpace = 65;
                        span= new LeadingMarginSpan.Standard(margin, marginSpace);
                        // Uses orderListIndex, so the second item of an ordered list is written as
                        // "2. text".
                        spannableStringBuilder.append(String.valueOf(orderListIndex)).append(". ");
                    }else{
                        margin = 60;
                        marginSpace = 85;
                        span= new LeadingMarginSpan.Standard(margin, marginSpace);
                        spannableStringBuilder.append("• ");
                    }
                    spannableStringBuilder.append(text);
                    spannableStringBuilder.setSpan(span, spannableStringBuilderLength, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else if (markDownTextStyleBean.getImageBean() == null && markDownTextStyleBean.getOrderedListBean()==null){
                // Sizes are in dp, since the AbsoluteSizeSpan below passes dip=true. Plain text
                // uses 15. Headings 1 to 6 map to 20, 16, 14, 13, 12 and 11.
                float fontSize = 15;
                if (markDownTextStyleBean.getHeadingBean() != null) {
                    switch (markDownTextStyleBean.getHeadingBean().getLevel()) {
                        case 1:
                            fontSize = 20;
                            break;
                        case 2:
                            fontSize = 16;
                            break;
                        case 3:
                            fontSize = 14;
                            break;
                        case 4:
                            fontSize = 13;
                            break;
                        case 5:
                            fontSize = 12;
                            break;
                        case 6:
                            fontSize = 11;
                            break;
                    }
                }
                if (markDownTextStyleBean.getHeadingBean() != null) {
                    spannableStringBuilder.append("\n");
                }
                // A paragraph gets a leading newline only when the builder already holds text, so
                // the first paragraph of a TextView has no blank line on top.
                if (markDownTextStyleBean.getParagraph() && spannableStringBuilderLength!=0){
                    spannableStringBuilder.append("\n");
                }
                if (markDownTextStyleBean.getHeadingBean() != null) {
                    // Level-2 headings are bolded as a whole. Other headings go through
                    // processMarkdown, which appends to this same builder and colours the 【】
                    // markers.
                    if (markDownTextStyleBean.getHeadingBean().getLevel() == 2){
                        spannableStringBuilder.append(text);
                        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                        spannableStringBuilder.setSpan(boldSpan, spannableStringBuilderLength, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        processMarkdown(text);
                    }
                }else{
                    spannableStringBuilder.append(text);
                }
                // The size span starts at the recorded start, so it also covers any newlines
                // prepended above.
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan((int) fontSize, true);
                spannableStringBuilder.setSpan(textSizeSpan, spannableStringBuilderLength, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Bold covers the whole range appended for this run, including any newline or list
            // marker.
            if (markDownTextStyleBean.isStrongEmphasis()) {
                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                spannableStringBuilder.setSpan(boldSpan, spannableStringBuilderLength, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The TextView is refreshed with the whole builder and the bean is reset after every node
        // outside a table. As a result, ancestor flags such as heading level or paragraph reach
        // only the first text run flushed beneath them.
        if (textView != null && markDownTextStyleBean.getTableBlock() == null) {
            textView.setText(spannableStringBuilder);
            markDownTextStyleBean = new MarkDownTextStyleBean();
        }
    }

    /**
     * Appends a new styled TextView to the main layout and makes it current, with clickable links
     * shown in dark blue. It also resets the style bean and clears the shared builder, so later
     * text goes only into this view.
     */
    private void addTextToUi() {
        textView = new TextView(context);
        textView.setTextSize(15);
        float paddingInDp = 10;
        float paddingInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDp, context.getResources().getDisplayMetrics());
        textView.setLineSpacing(paddingInPx, 1.3f);
        textView.setTextColor(Color.parseColor("#0D1B37"));
        ll_main.addView(textView);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        int linkColor = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
        textView.setLinkTextColor(linkColor);
        textView.setLineSpacing(10, 1.2f);
        markDownTextStyleBean = new MarkDownTextStyleBean();
        spannableStringBuilder.clear();
    }

    /**
     * Builds table views: "TableBlock" creates the layout and "TableRow" adds a row to it, so a
     * TableBlock must be visited before its rows.
     */
    private void addTableUiToLayout(String nodeName) {
        switch (nodeName) {
            case "TableRow":
                tableRow = new TableRow(context);
                if(markDownTextStyleBean.getTableBlock()!=null){
                    // Head rows get a background drawable; each body row is preceded by a 2 px
                    // grey divider added directly to the table.
                    if (markDownTextStyleBean.getTableBlock().isTableHead()){
                        // 设置row背景
                        tableRow.setBackgroundResource(R.drawable.bottom_no_radius_bg);
                    }else{
                        // 创建View实例
                        View horizontalLine = new View(context);
                        // 设置LayoutParams
                        horizontalLine.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 2));
                        // 设置背景颜色
                        horizontalLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
                        // 将View添加到布局中
                        tableLayout.addView(horizontalLine);
                    }
                }
                tableLayout.addView(tableRow);
                break;
            case "TableBlock":
                // The table is wrapped in a HorizontalScrollView so that wide tables scroll
                // sideways instead of being squeezed.
                tableLayout = new TableLayout(context);
                HorizontalScrollView hsvHealthReport = new HorizontalScrollView(context);
                hsvHealthReport.setPadding(0, 20, 0, 20);
                tableLayout.setBackgroundResource(R.drawable.table_radius_bg);
                hsvHealthReport.addView(tableLayout);
                ll_main.addView(hsvHealthReport);
                break;
        }
    }

    /**
     * Resets the flags and counters. It leaves the builder and bean null, so callers must create
     * both again before walking.
     */
    public void initMarkDownData() {
        BulletList = false;
        OrderList = false;
        spannableStringBuilder = null;
        markDownTextStyleBean = null;
        orderIndex = 1;
        orderListIndex = 0;
    }

    /**
     * With empty input this returns without touching ll_report. If a <td> cell exists, its content
     * becomes the title; DOTALL lets the cell span lines. For example, "<td>Good</td>## A" gives
     * the title "Good" and the body "## A". Without any cell, a fixed default title is shown.
     */
    public void parserStart(@NonNull Context context, String overallLevel, @NonNull LinearLayout ll_report, @NonNull TextView tv_generalHealth) {
        if (StringUtils.isEmpty(overallLevel)){
            return;
        }
        try{
            Pattern pattern = Pattern.compile("<td>(.*?)</td>", Pattern.DOTALL);
            Matcher matcher = pattern.matcher(overallLevel);
            if (overallLevel.contains("<td>")){
                if (matcher.find()) {
                    String titleName = matcher.group(1);
                    String reportContent;
                    // If removing the cell leaves nothing, the full input, including the cell
                    // tags, is parsed as the body.
                    if (!TextUtils.isEmpty(matcher.replaceFirst(""))){
                        reportContent = matcher.replaceFirst("");
                    }else{
                        reportContent = overallLevel;
                    }
                    tv_generalHealth.setText(titleName);
                    parerReport(reportContent, context, ll_report);
                }
            }else{
                tv_generalHealth.setText("您的代谢健康、营养均衡及心血管指标均处于优秀状态，体重管理精准且无健康风险。");
                parerReport(overallLevel, context, ll_report);
            }
        }catch (Exception e){
            Log.e("markdown_parse_exception", e.toString());
        }
    }

    /**
     * Clears the layout first, so even empty content leaves it empty. The exact literal of an
     * empty table is then stripped out.
     */
    private void parerReport(String reportContent, Context context, @NonNull LinearLayout ll_report) {
        ll_report.removeAllViews();
        if (TextUtils.isEmpty(reportContent)){
            return;
        }
        String re ="<table><tr></tr></table>";
        Pattern pattern = Pattern.compile(re);
        Matcher matcher = pattern.matcher(reportContent);
        reportContent = matcher.replaceAll("");

        // Any custom style tag switches to markdown mode. The tags become heading markers of
        // levels 2, 3, 4 and 5, which select sizes 16 (bold), 14, 13 and 12 in traverseNode.
        boolean reportDetail = reportContent.contains("<style-heading-1>") || reportContent.contains("<style-paragraph>")
                || reportContent.contains("<style-list-1>") || reportContent.contains("<style-list-2>");
        //详细报告
        if (reportDetail) {
            reportContent = reportContent.replaceAll("<style-heading-1>", "## ");
            reportContent = reportContent.replaceAll("<style-paragraph>", "### ");
            reportContent = reportContent.replaceAll("<style-list-1>", "#### ");
            reportContent = reportContent.replaceAll("<style-list-2>", "##### ");

            parseMarkDownData(context, reportContent, ll_report);
            return;
        }

        // processMarkdown appends to the static builder, so it needs a fresh one here; otherwise
        // text from an earlier parse would be repeated.
        spannableStringBuilder = new SpannableStringBuilder();

        Spanned result = processMarkdown(reportContent);
        TextView textView =new  TextView(context);
        // result is the shared builder itself; the raw text is shown only when it ends up empty.
        if (result!=null && result.length()>0){
            textView.setText(result);
        }else{
            textView.setText(reportContent);
        }
        textView.setLineSpacing(10,1);
        textView.setPadding(0,10,0,0);
        textView.setTextSize(15);
        ll_report.addView(textView);
    }

    private static final String ANSI_RESET = "\u001B[0m";
    private static final String ANSI_RED = "\u001B[31m";
    private static final String ANSI_GREEN = "\u001B[32m";
    private static final String REGEX = "【(.*?)】";

    /**
     * Replaces each 【label】【key】 pair with just the label, coloured by the key: one fixed key
     * gives green, another gives red, and any other key is mapped through the AnyExtKt helpers to
     * a colour string parsed by Color.parseColor, which throws on input it cannot parse. For
     * example, a【X】【k】b appends "aXb" with only X coloured.
     */
    public static Spanned processMarkdown(String reportContent){
        String regex = "【([\\w\\d\\u4e00-\\u9fa5/.\\-]+)】【(.*?)】";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(reportContent);
        // 上次匹配的结束位置
        int lastEnd = 0;
        while (matcher.find()) {
            // 添加匹配之前的文本部分
            spannableStringBuilder.append(reportContent.substring(lastEnd, matcher.start()));
            String mark = matcher.group(1);
            String markColor = matcher.group(2);

            int color;
            if("趋势正常".equals(markColor)){
                color = Color.GREEN;
            }else if("趋势异常".equals(markColor)){
                color = Color.RED;
            }else{
                String markType = AnyExtKt.getExceptionTypeCode(markColor);
                String gradeColor = AnyExtKt.getGradeColorByType(markType);
                color = Color.parseColor(gradeColor);
            }
            int spanStart = spannableStringBuilder.length();
            spannableStringBuilder.append(mark);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), spanStart, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastEnd = matcher.end();
        }
        spannableStringBuilder.append(reportContent.substring(lastEnd));

        // 查找并高亮"【风险等级】"后的高/中风险等级
        Pattern riskPattern = Pattern.compile("【风险等级】(高风险|中风险|高危|中危)");
        // This matcher and the one below scan the whole builder, including text appended by
        // earlier calls for the same TextView, and colour only the level word that follows the
        // label.
        Matcher riskMatcher = riskPattern.matcher(spannableStringBuilder);

        while (riskMatcher.find()) {
            int start = riskMatcher.start(1);
            int end = riskMatcher.end(1);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 查找并高亮所有高/中风险文字
        Pattern riskTextPattern = Pattern.compile("(高风险|中风险|高危|中危)");
        // Every occurrence of the four risk terms anywhere in the builder is coloured red; spans
        // on a range that is already coloured are stacked.
        Matcher riskTextMatcher = riskTextPattern.matcher(spannableStringBuilder);

        while (riskTextMatcher.find()) {
            int start = riskTextMatcher.start();
            int end = riskTextMatcher.end();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Returns the shared builder rather than a snapshot, so any later appends also change what
        // was returned.
        return spannableStringBuilder;
    }

}

/*
 * Turns a report string into styled text for TextViews. Each public parse method rewrites the
 * report's style tags into line markers ("##一级标题##" to "##五级标题##") and parses the result with
 * Markwon into a commonmark tree. traverseNode then walks that tree depth-first, styling every
 * marked Text node and appending it to the shared combinedSpannable builder; setTextColor handles
 * lines carrying 【】 groups. The builder, currentState and isAllColor live in the single shared
 * instance, so one parse must finish before the next begins, and combinedSpannable must be reset
 * before each traversal.
 */
package com.norvefen.uhealth.markdown;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.norvefen.uhealth.utils.CommonUtils;

import io.noties.markwon.Markwon;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.commonmark.node.Node;
import org.commonmark.node.Text;

public class ReportMarkDownParse {
    private static final ReportMarkDownParse INSTANCE = new ReportMarkDownParse();

    private ReportMarkDownParse() {

    }

    public static ReportMarkDownParse getInstance() {
        return INSTANCE;
    }

    /**
     * Filled by traverseNode and setTextColor; null until the first parse call creates it.
     */
    private SpannableStringBuilder combinedSpannable;
    private int textColor = Color.parseColor("#0D1B37");
    private int childTextColor = Color.parseColor("#8C94A4");
    /**
     * Zero makes the SpannedUtils helpers skip their size span, so the view's own text size is
     * kept.
     */
    private final int textSize = 0;

    public void parseReport(String reportStr, Context context, TextView titleLabel, TextView summarizeLabel, String Status) {
        MarkDownManager markDownManager = new MarkDownManager();
        Markwon markwon = markDownManager.initMarkDown(context);
        // Returns before touching either label, so both keep their previous text.
        if (markwon == null || TextUtils.isEmpty(reportStr)) {
            return;
        }

        //将HTML样式标签转换为 ##X级标题## 形式的标记，再交给markdown解析

        //添加一级标题
        String markDownStr = "##一级标题##" + reportStr;

        // The "##一级标题##" prefix marks the text before the first style tag as a first-level line;
        // without it that text would match no level branch in traverseNode. Tables are removed
        // non-greedily with DOTALL, so each <table>...</table> pair goes separately, even across
        // lines.
        markDownStr = Pattern.compile("<table>.*?</table>", Pattern.DOTALL)
                .matcher(markDownStr).replaceAll("");
        // The regex \\\\n matches a literal backslash followed by n, so escaped newlines become
        // real ones and are then removed along with all other real newlines; every space is
        // stripped too.
        markDownStr = markDownStr.replaceAll("\\\\n", "\n");
        markDownStr = markDownStr.replaceAll("\n", "");
        markDownStr = markDownStr.replaceAll(" ", "");
        // Each tag becomes a newline plus a level marker, so every tagged section starts its own
        // line and reaches traverseNode as its own Text node with the marker in front. Spaces are
        // already gone, so "##" is never followed by a space and commonmark reads the line as
        // paragraph text, not a heading.
        markDownStr = markDownStr.replaceAll("<style-heading-1>", "\n##二级标题##");
        markDownStr = markDownStr.replaceAll("<style-paragraph>", "\n##三级标题##");
        markDownStr = markDownStr.replaceAll("<style-list-1>", "\n##四级标题##");
        markDownStr = markDownStr.replaceAll("<style-list-2>", "\n##五级标题##");

        Node parsedNode = markwon.parse(markDownStr);
        //每次将其清空 防止上一次数据残留部分出现数据爆错的问题
        combinedSpannable = new SpannableStringBuilder();
        // traverseNode appends to the field and returns it, so it fills the fresh builder created
        // just above.
        combinedSpannable = traverseNode(parsedNode);

        int spannableLength = combinedSpannable.length();
        // Every appended line ends in \n, so the last one is dropped to avoid an empty trailing
        // line.
        if (spannableLength > 0 && combinedSpannable.charAt(spannableLength - 1) == '\n') {
            combinedSpannable = combinedSpannable.delete(spannableLength - 1, spannableLength);
        }
        titleLabel.setText(combinedSpannable);
        // Reads the original reportStr, since the tables were stripped only from markDownStr.
        List<String> tableHeadString = CommonUtils.getInstance().getTableHeadString2(reportStr, "<td>", "</td>");
        if (tableHeadString != null && tableHeadString.size() > 0) {
            String summerstr = tableHeadString.get(0);
            SpannableString spannableStr;
            if (!TextUtils.isEmpty(summerstr)) {
                // A summary without a full-width colon gets the "总结：" prefix, which guarantees
                // that setSpanTypeOne finds "：". Example: "饮食规律" becomes "总结：饮食规律"; the colon is
                // at index 2, so "总结" is coloured and bolded.
                if (!summerstr.contains("：")) {
                    summerstr = "总结：" + summerstr;
                }
                spannableStr = SpannedUtils.getInstance().setSpanTypeOne(summerstr, "", "：", textColor, true);
            } else {
                spannableStr = new SpannableString(reportStr);
            }
            summarizeLabel.setText(spannableStr);
            return;
        } else  {
            // With no cells, a null or "0" Status shows the fixed message, and any other Status
            // clears the label.
            if (Status==null || Status.equals("0")) {
                summarizeLabel.setText("您的代谢健康、营养均衡及心血管指标均处于优秀状态，体重管理精准且无健康风险。");
            } else {
                summarizeLabel.setText("");
            }


        }
    }


    /**
     * Same pipeline as parseReport, for titleLabel only. Escaped \n sequences are not converted
     * before newlines are removed, and no summary is produced.
     */
    public void parseSportReport(String reportStr, Context context, TextView titleLabel) {
        MarkDownManager markDownManager = new MarkDownManager();
        Markwon markwon = markDownManager.initMarkDown(context);

        //将HTML样式标签转换为 ##X级标题## 形式的标记，再交给markdown解析

        //添加一级标题
        reportStr = "##一级标题##" + reportStr;
        Pattern tablePattern = Pattern.compile("<table>.*?</table>", Pattern.DOTALL);
        Matcher tableMatcher = tablePattern.matcher(reportStr);
        String markDownStr = reportStr;
        markDownStr = tableMatcher.replaceAll("");
        markDownStr = markDownStr.replaceAll("\n", "");
        markDownStr = markDownStr.replaceAll(" ", "");
        markDownStr = markDownStr.replaceAll("<style-heading-1>", "\n##二级标题##");
        markDownStr = markDownStr.replaceAll("<style-paragraph>", "\n##三级标题##");
        markDownStr = markDownStr.replaceAll("<style-list-1>", "\n##四级标题##");
        markDownStr = markDownStr.replaceAll("<style-list-2>", "\n##五级标题##");
        Node parsedNode = markwon.parse(markDownStr);
        //每次将其清空 防止上一次数据残留部分出现数据爆错的问题
        combinedSpannable = new SpannableStringBuilder();
        combinedSpannable = traverseNode(parsedNode);

        int spannableLength = combinedSpannable.length();
        if (spannableLength > 0 && combinedSpannable.charAt(spannableLength - 1) == '\n') {
            combinedSpannable = combinedSpannable.delete(spannableLength - 1, spannableLength);
        }
        // When the report begins with a style tag, the first-level line is empty, so its lone \n
        // is now the first character and this removes it.
        if (combinedSpannable.length() >= 2) {
            combinedSpannable.replace(0, 1, "");
        }
        titleLabel.setText(combinedSpannable);
    }

    private boolean isAllColor = false;

    /**
     * Visits parentNode before its children and appends styled lines to combinedSpannable, which
     * the caller must have created. Recursive calls ignore the return value because they all
     * append to the same builder.
     */
    public SpannableStringBuilder traverseNode(Node parentNode) {

        // Exceptions are swallowed. The child loop sits inside this try, so a failure while
        // handling a node skips that node's own children, while a failure inside a child call
        // stays within that call.
        try {
            Class<?> nodeClass = parentNode.getClass();
            String nodeClassSimpleName = nodeClass.getSimpleName();
            isAllColor = false;
            if (nodeClassSimpleName.equals("Text")) {
                Text data = (Text) parentNode;
                String dataStr = data.getLiteral();
                List<String> tableHeadString1 = CommonUtils.getInstance().getTableHeadString2(dataStr, "##", "##");
                String tableHeadString = "";
                String childStr = "";
                if (tableHeadString1 != null) {
                    tableHeadString = tableHeadString1.get(0);
                    // "标题##" is 4 characters, so childStr is everything after the first marker's
                    // closing ##. Example: "##二级标题##饮食" gives "饮食". Without "标题##", indexOf
                    // returns -1 and the substring starts at index 3.
                    childStr = dataStr.substring(dataStr.indexOf("标题##") + 4);
                }

                //列表标题
                if (tableHeadString.equals("一级标题")) {
                    // Clearing currentState here means a later setTextColor line with zero or
                    // three or more groups gets no status colour, since that path keeps the
                    // previous value.
                    currentState = "";
                    StringBuilder sb = new StringBuilder(childStr + "\n");
                    SpannableString item = SpannedUtils.getInstance().setCommonSpanType(sb, 0, 0, textColor, textSize);
                    combinedSpannable.append(item);
                } else if (tableHeadString.equals("二级标题")) {
                    currentState = "";
                    StringBuilder sb = new StringBuilder(childStr + "\n");
                    SpannableString item = SpannedUtils.getInstance().setCommonSpanType(sb, childStr.length(), 0, textColor, textSize);
                    combinedSpannable.append(item);
                } else if (tableHeadString.equals("三级标题") || tableHeadString.equals("四级标题")) {
                    List<String> tableHeadString2 = CommonUtils.getInstance().getTableHeadString2(childStr, "【", "】");
                    if (!tableHeadString2.isEmpty()) {
                        setTextColor(tableHeadString2, childStr);
                    } else {
                        StringBuilder sb = new StringBuilder(" • " + childStr + "\n");
                        SpannableString item = SpannedUtils.getInstance().setCommonSpanType(sb, 0, 1, textColor, textSize);
                        combinedSpannable.append(item);
                    }
                } else if (tableHeadString.equals("五级标题")) {
                    List<String> tableHeadString1s = CommonUtils.getInstance().getTableHeadString2(childStr, "【", "】");
                    if (tableHeadString1s.size() >= 1) {
                        setTextColor(tableHeadString1s, childStr);
                    } else {
                        StringBuilder stringBuilder2 = new StringBuilder(" • " + childStr);
                        // Fifth-level bullets use the lighter childTextColor and type 2, which
                        // adds a 60px first-line indent in setCommonSpanType.
                        SpannableString item = SpannedUtils.getInstance().setCommonSpanType(stringBuilder2.append("\n"), 0, 2, childTextColor, textSize);
                        combinedSpannable.append(item);


                    }
                }
            }
            Node firstChild = parentNode.getFirstChild();
            while (firstChild != null) {
                traverseNode(firstChild);
                firstChild = firstChild.getNext();
            }

        } catch (Exception e) {

        }
        return combinedSpannable;
    }

    private String currentState = "";
    private String currentState2 = "";

    /**
     * Appends one bullet line for childStr, whose 【】 group contents are fristStateArr. It picks
     * the text after which the status colour starts (endstr, passed to setSpanType as startStr)
     * and the text where it stops (lastPhrase, passed as endstr). It also sets currentState, which
     * chooses between okTextColor and noTextColor.
     */
    private void setTextColor(List<String> fristStateArr, String childStr) {
        String endstr;
        String lastPhrase;
        StringBuilder stringBuilder = new StringBuilder(" • ");
        Log.e("tableHeadString2", fristStateArr.toString());
        if (fristStateArr.size() == 1) {
            // One group naming a status: the group is removed and the text between the first "："
            // and the next "；" is coloured by it. This test runs before the risk-level test, so a
            // group such as "风险等级正常" takes this path because it contains "正常".
            if (fristStateArr.get(0).contains("趋势良好") || fristStateArr.get(0).contains("趋势异常") || fristStateArr.get(0).contains("正常") || fristStateArr.get(0).contains("异常") || fristStateArr.get(0).contains("过低") || fristStateArr.get(0).contains("超重") || fristStateArr.get(0).contains("肥胖") || fristStateArr.get(0).contains("偏高") || fristStateArr.get(0).contains("偏低") || fristStateArr.get(0).contains("轻度") || fristStateArr.get(0).contains("低温") || fristStateArr.get(0).contains("低中热") || fristStateArr.get(0).contains("高热") || fristStateArr.get(0).contains("重度") || fristStateArr.get(0).contains("中度")) {
                stringBuilder.append(childStr.replaceAll("【" + fristStateArr.get(0) + "】", ""));
                endstr = "：";
                lastPhrase = "；";
                currentState = fristStateArr.get(0);
            } else {
                // Risk-level group: the text is kept as is and isAllColor is set. setSpanType then
                // colours from the first "】" to the end in noTextColor when the line mentions 高危
                // or 中危, and adds no status colour otherwise.
                if (fristStateArr.get(0).contains("风险等级")) {
                    isAllColor = true;
                    endstr = "】";
                    lastPhrase = "；";
                    stringBuilder.append(childStr);
                    if (childStr.contains("高危") || childStr.contains("中危")) {
                        currentState = "异常";
                    } else {
                        currentState = "正常";
                    }
                } else {
                    if (fristStateArr.get(0).contains("指标") || fristStateArr.get(0).contains("问题描述")) {
                        endstr = "：";
                        lastPhrase = "；";
                        stringBuilder.append(childStr);
                        currentState = "";
                    } else {
                        endstr = "：";
                        lastPhrase = "；";
                        stringBuilder.append(childStr.replaceAll("【", "").replaceAll("】", ""));
                        currentState = "";
                    }
                }
            }

        } else if (fristStateArr.size() == 2) {
            // A trend in the second group drops both sets of brackets and colours from after
            // "近30日数据" to the next "；". "趋势良好" contains "良好" and takes okTextColor; "趋势异常" takes
            // noTextColor.
            if (fristStateArr.get(1).contains("趋势良好") || fristStateArr.get(1).contains("趋势异常")) {
                endstr = "近30日数据";
                lastPhrase = "；";
                stringBuilder.append(childStr.replaceAll("【" + fristStateArr.get(1) + "】", "").replaceAll("【", "").replaceAll("】", ""));
            } else if (fristStateArr.get(1).contains("正常") || fristStateArr.get(1).contains("异常") || fristStateArr.get(1).contains("过低") || fristStateArr.get(1).contains("超重") || fristStateArr.get(1).contains("肥胖") || fristStateArr.get(1).contains("偏高") || fristStateArr.get(1).contains("偏低") || fristStateArr.get(1).contains("轻度") || fristStateArr.get(1).contains("低温") || fristStateArr.get(1).contains("低中热") || fristStateArr.get(1).contains("高热") || fristStateArr.get(1).contains("重度") || fristStateArr.get(1).contains("中度")) {
                // With a "；", the line is built here. str1 is the text before the first group, the
                // first group's text is coloured by the second group's status, and str2 is
                // everything after the second closing bracket, in commonTextColor. Example:
                // "血压【收缩压】【偏高】，建议复查；" gives " • 血压" + "收缩压" in noTextColor + "，建议复查；".
                if (childStr.contains("；")) {
                    String prestr = fristStateArr.get(0);
                    String nextstr = fristStateArr.get(1);
                    // indexOf minus 1 lands on the "【" before prestr, and indexOf plus 1 plus
                    // nextstr.length() lands just past the "】" after nextstr. In the example above
                    // these are 2 and 11.
                    int indexOfprestr = childStr.indexOf(prestr) - 1;
                    int indexOfnextstr = childStr.indexOf(nextstr) + 1;

                    String str1 = childStr.substring(0, indexOfprestr);
                    String str2 = childStr.substring(indexOfnextstr + nextstr.length());
                    SpannableString setSpan = new SpannableString(str1);
                    SpannableString itemSpan02 = SpannedUtils.getInstance().setItemColorTyoe(prestr, nextstr);
                    SpannableString itemSpan03 = SpannedUtils.getInstance().setItemColorTyoe(str2, "黑色");
                    combinedSpannable.append(stringBuilder).append(setSpan).append(itemSpan02).append(itemSpan03).append("\n");
                    // Returning here skips the shared append below and leaves currentState
                    // unchanged.
                    return;
                } else {
                    endstr = "：";
                    lastPhrase = "end";
                    stringBuilder.append(childStr.replaceAll("【" + fristStateArr.get(1) + "】", "").replaceAll("【", "").replaceAll("】", ""));
                }
            } else {
                endstr = "：";
                lastPhrase = "；";
                stringBuilder.append(childStr);
            }
            currentState = fristStateArr.get(1);
        } else {
            // Zero, or three or more, groups keep the text and leave currentState as the previous
            // line set it.
            endstr = "：";
            lastPhrase = "；";
            stringBuilder.append(childStr);
        }

        SpannableString item = SpannedUtils.getInstance().setSpanType(stringBuilder.append("\n"), currentState, currentState2, endstr, lastPhrase, 1, textColor, textSize, isAllColor);
        combinedSpannable.append(item);
    }

    public void parseFoodReport(String reportStr, Context context, TextView titleLabel) {
        MarkDownManager markDownManager = new MarkDownManager();
        Markwon markwon = markDownManager.initMarkDown(context);
        //将HTML样式标签转换为 ##X级标题## 形式的标记，再交给markdown解析

        //添加一级标题
        reportStr = "##一级标题##" + reportStr;
        Pattern tablePattern = Pattern.compile("<table>.*?</table>", Pattern.DOTALL);
        Matcher tableMatcher = tablePattern.matcher(reportStr);
        String markDownStr = reportStr;
        markDownStr = tableMatcher.replaceAll("");
        markDownStr = markDownStr.replaceAll("\n", "");
        markDownStr = markDownStr.replaceAll(" ", "");
        markDownStr = markDownStr.replaceAll("<style-heading-1>", "\n##二级标题##");
        markDownStr = markDownStr.replaceAll("<style-paragraph>", "\n##三级标题##");
        markDownStr = markDownStr.replaceAll("<style-list-1>", "\n##四级标题##");
        markDownStr = markDownStr.replaceAll("<style-list-2>", "\n##五级标题##");
        Node parsedNode = markwon.parse(markDownStr);
        //每次将其清空 防止上一次数据残留部分出现数据爆错的问题
        combinedSpannable = new SpannableStringBuilder();
        combinedSpannable = traverseNode(parsedNode);

        int spannableLength = combinedSpannable.length();
        if (spannableLength > 0 && combinedSpannable.charAt(spannableLength - 1) == '\n') {
            combinedSpannable = combinedSpannable.delete(spannableLength - 1, spannableLength);
        }
        if (combinedSpannable.length() >= 2) {
            combinedSpannable.replace(0, 1, "");
        }
        titleLabel.setText(combinedSpannable);
    }


    public static boolean containsChinese(String input) {
        return input.matches(".*[\\u4E00-\\u9FA5].*");
    }

    public static boolean isPureNumber(String str) {
        return str.matches("^\\d+$");
    }

    /**
     * Example: "12.5" and "12" match, while ".5" and "12." don't.
     */
    public static boolean isPureNumberWithDecimal(String str) {
        return str.matches("^[0-9]+(\\.[0-9]+)?$");
    }

    /**
     * Throws NullPointerException before the first parse call, since combinedSpannable is only
     * created there.
     */
    public void clearDirtyData() {
        combinedSpannable.clear();
    }
}

/*
 * Renders a markdown string as Android views appended to a LinearLayout. parseMarkDownData first
 * moves text that sits before a table header onto its own line, swaps "<br>" for a marker, and
 * turns full-width parentheses into ASCII ones. It then parses the text with Markwon and walks the
 * commonmark tree with traverseNode. During the walk, each node's style flags go into a
 * MarkDownTextStyleBean and its text goes into a SpannableStringBuilder bound to the current
 * TextView. Headings, videos, images and tables start new views, and links become
 * CustomClickableSpan instances that open an in-app web page or a confirmation dialog. getInstance
 * sets up Markwon and is the only way to obtain the object, so it always runs before any parse.
 */
package com.norvefen.uhealth.markdown;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.vladsch.flexmark.ext.tables.TablesExtension;
import com.vladsch.flexmark.html2md.converter.FlexmarkHtmlConverter;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.dialog.GoOutDialog;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.ImagePreviewActivity;
import com.norvefen.uhealth.view.activity.VideoActivity;
import com.norvefen.uhealth.view.activity.WebViewActivity;

import io.noties.markwon.Markwon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.commonmark.node.BulletList;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.Image;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Text;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * @Description: MarkDown类
 */


public class MarkDownParser {
    /**
     * Only one instance ever exists, and all parse state lives in its fields, so each
     * parseMarkDownData call overwrites the state left by the previous one.
     */
    private static final MarkDownParser INSTANCE = new MarkDownParser();
    /**
     * Static, and rebuilt with the caller's context on every getInstance call.
     */
    private static Markwon markwon;
    /**
     * Collects the text of list items and of non-link plain text as it is rendered;
     * initMarkDownData empties it at the start of each parse.
     */
    public StringBuilder noLinkTextSb = new StringBuilder();
    /**
     * Holds the style flags for the node currently being rendered. It is replaced by a fresh bean
     * after each node is flushed into textView, in addTextToUi, in addVideoToUi, and on a
     * paragraph that follows a table.
     */
    private MarkDownTextStyleBean markDownTextStyleBean;
    /**
     * Text and spans for the current textView; addTextToUi clears it rather than replacing it.
     */
    private SpannableStringBuilder spannableStringBuilder;
    private Context context;
    /**
     * Container that receives every view this parser creates; static, and set on each parse.
     */
    private static LinearLayout ll_main;
    /**
     * Row, table and cell views of the table being built; addTableUiToLayout and the TableCell
     * case create them, and the table branch of traverseNode writes into them.
     */
    private TableRow tableRow;
    private TableLayout tableLayout;
    private TextView tableCellText;
    /**
     * TextView that currently receives spannableStringBuilder; addTextToUi replaces it.
     */
    private TextView textView;
    private int indentationStart = -1;

    /**
     * Absolute path of the public Downloads directory, evaluated once when the class loads.
     */
    public static final String FilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Text of the current table cell; it is recreated for each TableCell, so content from
     * different cells never mixes.
     */
    private SpannableStringBuilder tableSpannableStringBuilder = new SpannableStringBuilder();
    /**
     * Incremented for every ListItem across the whole document and passed to the bean as its start
     * number; reset to 1 per parse.
     */
    int orderIndex = 1;
    /**
     * Number printed before ordered list items. It is incremented for each node whose parent is an
     * OrderedList and reset to 0 when text appears in a paragraph outside a list item.
     */
    int orderListIndex = 0;
    /**
     * Which kind of list is current; this decides between a "• " prefix and a numbered prefix when
     * a list item is rendered.
     */
    public boolean BulletList = false;
    public boolean OrderList = false;

    private MarkDownParser() {
    }


    /**
     * 单例模式获取对象
     */

    public static MarkDownParser getInstance(Context context) {
        // The returned object is always the same INSTANCE; only the Markwon parser is recreated
        // with the given context.
        markwon = new MarkDownManager().initMarkDown(context);
        return INSTANCE;
    }

    /**
     * @method：解析MD文件
     */
    public void parseMarkDownData(Context ct, String markDownData, LinearLayout llMain) {
        // Table preprocessing runs only when a pipe is present; see getTableSize for how header
        // lines are split.
        if (!TextUtils.isEmpty(markDownData) && markDownData.contains("|")) {
            markDownData = getTableSize(markDownData);
        }
        // Stored in fields because every view-building helper reads them.
        this.context = ct;
        ll_main = llMain;
        // Resets counters and flags and nulls the builder and bean; both are reassigned below
        // before addTextToUi calls clear() on the builder.
        initMarkDownData();
        //释放所有视频资源
        releaseVideo();
        String markDownBr = "";
        if (!StringUtils.isEmpty(markDownData)) {
            markDownData = markDownData.trim();
        }
        // Each "<br>" becomes " nnnn "; only the table-cell branch of traverseNode turns this
        // marker back into a newline.
        if (!StringUtils.isEmpty(markDownData) && markDownData.contains("<br>")) {
            markDownBr = markDownData.replaceAll("<br>", " nnnn ");
        }
        // With no "<br>" in the input, markDownBr is still empty here, so it falls back to the
        // trimmed data.
        if (StringUtils.isEmpty(markDownBr)) {
            markDownBr = markDownData;
        }
        //替换括号
        markDownBr = markDownBr.replace('（', '(');
        markDownBr = markDownBr.replace('）', ')');
        spannableStringBuilder = new SpannableStringBuilder();
        markDownTextStyleBean = new MarkDownTextStyleBean();
        //解析markdown文本
        Node Node=markwon.parse(markDownBr);
        //添加一个文本TextView
        addTextToUi();
        // Any exception during the walk is only logged; views already added to llMain stay in
        // place.
        try {
            traverseNode(Node);
        } catch (Exception e) {
            Log.e("markdown_parse_exception", e.toString());
        }
    }


    /**
     * @method：遍历Node所有子节点
     */
    public void traverseNode(Node node) {
        // Dispatches on the simple class name, so table nodes from the tables extension
        // ("TableBlock", "TableRow" and so on) match without their classes being imported. The
        // switch sets flags before the children are visited.
        String nodeType = node.getClass().getSimpleName();
        //节点前的处理
        switch (nodeType) {
            // Line breaks go straight into the current builder, independent of the bean.
            case "HardLineBreak":
            case "SoftLineBreak":
                spannableStringBuilder.append("\n");
                break;
            case "BulletList":
                BulletList = true;
                OrderList = false;
                markDownTextStyleBean.setBulletList(true);
                break;
            case "OrderedList":
                OrderList = true;
                BulletList = false;
                break;
            // If the image has no alt-text children, a single space is set as text so that the
            // non-empty-text check after the children still passes and the image gets loaded.
            case "Image":
                String imgUrl = ((Image) node).getDestination();
                MarkDownTextStyleBean.ImageBean imageBean = new MarkDownTextStyleBean().new ImageBean();
                imageBean.setDestination(imgUrl);
                markDownTextStyleBean.setImageBean(imageBean);
                if (node.getFirstChild() == null) {
                    markDownTextStyleBean.setText(" ");
                }
                break;
            case "StrongEmphasis":
                markDownTextStyleBean.setStrongEmphasis(true);
                break;
            // orderIndex keeps counting across lists; for example, the third list item in the
            // document gets start number 3 even if it opens a new list.
            case "ListItem":
                markDownTextStyleBean.setStartNumber(orderIndex++);
                markDownTextStyleBean.setListItem(true);
                break;
            // Clearing the table block sends later text down the normal, non-table path.
            case "ThematicBreak":
                markDownTextStyleBean.setTableBlock(null);
                markDownTextStyleBean.setThematicBreak(true);
                break;
            // For links ending in a video extension, the paragraph and list-item flags are cleared
            // so the text reaches the plain-text branch, where the video player is added.
            case "Link":
                Link linkNode = (Link) node;
                String linkUrl = linkNode.getDestination();
                //主要是为了链接和视频分开
                if (linkUrl != null && !"".equals(linkUrl) && (linkUrl.endsWith(".mp4") ||
                        linkUrl.endsWith(".avi") || linkUrl.endsWith(".wmv") || linkUrl.endsWith(".mkv"))) {
                    markDownTextStyleBean.setParagraph(false);
                    markDownTextStyleBean.setListItem(false);
                }
                markDownTextStyleBean.setLinkUrl(((Link) node).getDestination());
                break;
            // Text in a paragraph outside a list item resets orderListIndex, so the next ordered
            // list is numbered from 1 again.
            case "Text":
                markDownTextStyleBean.setText(((Text) node).getLiteral());
                if (markDownTextStyleBean.getParagraph() && !markDownTextStyleBean.getListItem()) {
                    orderListIndex = 0;
                }
                break;
            // The heading gets its own TextView; addTextToUi replaces the bean, so the heading
            // bean is set on the fresh one.
            case "Heading":
                addTextToUi();
                int level = ((Heading) node).getLevel();
                MarkDownTextStyleBean.HeadingBean headingBean = new MarkDownTextStyleBean().new HeadingBean();
                headingBean.setLevel(level);
                markDownTextStyleBean.setHeadingBean(headingBean);
                break;
            // A paragraph after a table gets a fresh bean and a new TextView, so its text no
            // longer lands in the last table cell.
            case "Paragraph":
                if (markDownTextStyleBean.getTableBlock() != null) {
                    markDownTextStyleBean = new MarkDownTextStyleBean();
                    addTextToUi();
                }
                markDownTextStyleBean.setParagraph(true);
                break;
            case "TableHead":
                MarkDownTextStyleBean.TableBlockBean tableHeadBean = markDownTextStyleBean.getTableBlock();
                if (tableHeadBean != null) {
                    tableHeadBean.setTableHead(true);
                    tableHeadBean.setTableBody(false);
                }
                break;
            case "TableBody":
                MarkDownTextStyleBean.TableBlockBean tableBean = markDownTextStyleBean.getTableBlock();
                if (tableBean != null) {
                    tableBean.setTableBody(true);
                    tableBean.setTableHead(false);
                }
                break;
            case "TableRow":
                addTableUiToLayout("TableRow");
                break;
            // Every cell except the first in a row is preceded by a 2-pixel-wide grey divider
            // view. The cell itself is a padded, centred LinearLayout holding a link-clickable
            // TextView. getTableBlock is expected to be set by the enclosing TableBlock.
            case "TableCell":
                tableSpannableStringBuilder = new SpannableStringBuilder();
                if (tableRow.getChildCount() != 0) {
                    View view = new View(context);
                    view.setLayoutParams(new TableRow.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                    view.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    tableRow.addView(view);
                }
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(40, 20, 40, 20);
                tableCellText = new TextView(context);
                tableCellText.setTextSize(14.0f);
                tableCellText.setTextColor(Color.parseColor("#0D1B37"));
                tableCellText.setMovementMethod(LinkMovementMethod.getInstance());
                tableCellText.setGravity(Gravity.CENTER);
                layout.addView(tableCellText);
                tableRow.addView(layout);
                markDownTextStyleBean.getTableBlock().setTableCell(true);
                break;
            // The table bean is set first, so TableHead, TableBody and TableRow can read it while
            // addTableUiToLayout builds the container.
            case "TableBlock":
                markDownTextStyleBean.setTableBlock(new MarkDownTextStyleBean().new TableBlockBean());
                addTableUiToLayout("TableBlock");
                break;
            case "HtmlBlock":
                String htmlHr = ((HtmlBlock) node).getLiteral();
                markDownTextStyleBean.setHtmlBlock(htmlHr);
                break;
            // Code block content is rendered as plain text, with no code styling.
            case "FencedCodeBlock":
            case "IndentedCodeBlock":
                String codeText = node instanceof FencedCodeBlock ? ((FencedCodeBlock) node).getLiteral() : ((IndentedCodeBlock) node).getLiteral();
                markDownTextStyleBean.setText(codeText);
                break;
        }
        //遍历子节点前的处理
        Node fistChildNode = node.getFirstChild();
        // Each node whose direct parent is an OrderedList, usually a ListItem, bumps
        // orderListIndex; for example, three items produce the prefixes 1, 2 and 3 if nothing
        // resets the counter between them.
        Node parentNode = node.getParent();
        if (parentNode != null) {
            if (parentNode instanceof OrderedList) {
                OrderList = true;
                BulletList = false;
                orderListIndex++;
            } else if (parentNode instanceof BulletList) {
                BulletList = true;
                OrderList = false;
            }
        }
        //处理表格空数据问题
        if (markDownTextStyleBean.getTableBlock() != null && markDownTextStyleBean.getTableBlock().isTableCell() && fistChildNode == null) {
            if (markDownTextStyleBean.getText() == null) {
                markDownTextStyleBean.setText("  ");
            }
        }

        //遍历子节点
        while (fistChildNode != null) {
            traverseNode(fistChildNode);
            fistChildNode = fistChildNode.getNext();
        }
        //遍历子节点后的处理
        String text = markDownTextStyleBean.getText();
        // The text is copied to an ordered-list bean if one is set.
        if (markDownTextStyleBean.getOrderedListBean() != null && text != null && !"".equals(text)) {
            markDownTextStyleBean.getOrderedListBean().setText(text);
        }
        if (text != null && !"".equals(text)) {
            //转换样式
            if (markDownTextStyleBean.getTableBlock() == null) {
                // spanStart and spanEnd both begin at the current end; for list items spanEnd is
                // later moved past the prefix so that a link span does not cover the bullet or
                // number.
                int spanStart = spannableStringBuilder.length();
                int spanEnd = spannableStringBuilder.length();
                //列表样式处理
                if (markDownTextStyleBean.getListItem()) {
                    spannableStringBuilder.append("\n");
                    LeadingMarginSpan leadingMarginSpan;
                    if (BulletList) {
                        leadingMarginSpan = new LeadingMarginSpan.Standard(60, 85);
                        spannableStringBuilder.append("• ");
                    } else {
                        leadingMarginSpan = new LeadingMarginSpan.Standard(40, 65);
                        spannableStringBuilder.append(String.valueOf(orderListIndex)).append(". ");
                    }
                    spanEnd = spannableStringBuilder.length();
                    noLinkTextSb.append(text);
                    spannableStringBuilder.append(text);
                    spannableStringBuilder.setSpan(leadingMarginSpan, spanStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (markDownTextStyleBean.getImageBean() != null) {

                } else if (markDownTextStyleBean.getOrderedListBean() != null) {

                } else {
                    //文本样式处理
                    int textSize = 15;
                    if (markDownTextStyleBean.getHeadingBean() != null) {
                        int headType = markDownTextStyleBean.getHeadingBean().getLevel();
                        switch (headType) {
                            case 1:
                                textSize = 22;
                                break;
                            case 2:
                                textSize = 20;
                                break;
                            case 3:
                                textSize = 19;
                                break;
                            case 4:
                                textSize = 18;
                                break;
                            case 5:
                                textSize = 17;
                                break;
                            case 6:
                                textSize = 16;
                                break;
                        }
                    }
                    // Headings always start on a new line; paragraph text does too, unless the
                    // builder is still empty.
                    if (markDownTextStyleBean.getHeadingBean() != null) {
                        spannableStringBuilder.append("\n");
                    }
                    if (markDownTextStyleBean.getParagraph()) {
                        if (spanStart != 0) {
                            spannableStringBuilder.append("\n");
                        }
                    }
                    spannableStringBuilder.append(text);
                    if (markDownTextStyleBean.getHeadingBean() != null) {
                        StyleSpan headType = new StyleSpan(Typeface.BOLD);
                        spannableStringBuilder.setSpan(headType, spanStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize, true);
                    spannableStringBuilder.setSpan(absoluteSizeSpan, spanStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //链接文本处理
                    String linkUrl = markDownTextStyleBean.getLinkUrl();
                    if (linkUrl != null && !"".equals(linkUrl)) {
                        if (linkUrl.endsWith(".mp4") || linkUrl.endsWith(".avi") || linkUrl.endsWith(".wmv") || linkUrl.endsWith(".mkv")) {
                            markDownTextStyleBean.setLinkUrl(linkUrl);
                            addVideoToUi();
                            addTextToUi();
                        }
                    } else {
                        noLinkTextSb.append(text);
                    }
                }
                if (markDownTextStyleBean.isStrongEmphasis()) {
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableStringBuilder.setSpan(styleSpan, spanStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                String linkUrl = markDownTextStyleBean.getLinkUrl();
                //链接文本处理
                if (linkUrl != null && !"".equals(linkUrl)) {
                    if (!linkUrl.startsWith("http")) {
                        markDownTextStyleBean.setLinkUrl("https://vendor.example");
                    }
                    if (linkUrl.endsWith(".png") || linkUrl.endsWith(".jpeg") || linkUrl.endsWith(".jpg") || linkUrl.endsWith(".webp")) {
                        ImageView iv = new ImageView(context);
                        RequestOptions options = new RequestOptions();
                        options.override(600, 600);
                        options.transform(new RoundedCorners(20));
                        Glide.with(context).load(linkUrl).apply(options).into(iv);
                        ll_main.addView(iv);
                        addTextToUi();
                    } else {
                        CustomClickableSpan customClickableSpan = new CustomClickableSpan(markDownTextStyleBean.getLinkUrl());
                        spannableStringBuilder.setSpan(customClickableSpan, spanEnd, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The image is added after the current TextView, and a new TextView follows so
                // that later text appears below it.
                if (markDownTextStyleBean.getImageBean() != null) {
                    ImageView iv = new ImageView(context);
                    RequestOptions options = new RequestOptions();
                    options.override(600, 600);
                    options.transform(new RoundedCorners(20));
                    Glide.with(context).load(markDownTextStyleBean.getImageBean().getDestination()).apply(options).into(iv);
                    ll_main.addView(iv);
                    addTextToUi();
                }
            } else {//表格处理
                // Table branch: linked text gets a clickable span inside the cell, and other text
                // has its "<br>" marker turned back into newlines and may be made bold.
                int spanStart = tableSpannableStringBuilder.length();
                if (markDownTextStyleBean.getLinkUrl() != null && !"".equals(markDownTextStyleBean.getLinkUrl())) {
                    tableSpannableStringBuilder.append(markDownTextStyleBean.getText());
                    CustomClickableSpan customClickableSpan = new CustomClickableSpan(markDownTextStyleBean.getLinkUrl());
                    tableSpannableStringBuilder.setSpan(customClickableSpan, spanStart, tableSpannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (markDownTextStyleBean.getImageBean() != null) {
                    // The last child of the row is always the cell layout created in the TableCell
                    // case, because dividers are added before a cell and never after it.
                    LinearLayout cellLayout = (LinearLayout) tableRow.getChildAt(tableRow.getChildCount() - 1);
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 100);
                    params.leftMargin = 10;
                    imageView.setLayoutParams(params);
                    RequestOptions options = new RequestOptions();
                    options.override(100, 100);
                    options.transform(new RoundedCorners(20));
                    String path = markDownTextStyleBean.getImageBean().getDestination();
                    Glide.with(context).load(path).apply(options).into(imageView);
                    // Tapping the thumbnail opens ImagePreviewActivity, passing the image path
                    // under both extras.
                    imageView.setOnClickListener(v -> {
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        intent.putExtra("imageUrl", path);
                        intent.putExtra("filePath",path);
                        context.startActivity(intent);
                    });
                    cellLayout.addView(imageView);
                } else {
                    tableSpannableStringBuilder.append(markDownTextStyleBean.getText().replace(" nnnn ", "\n"));
                    if (markDownTextStyleBean.isStrongEmphasis()) {
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        tableSpannableStringBuilder.setSpan(styleSpan, spanStart, tableSpannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The cell text is reset after each piece, and the bean's per-piece fields are
                // cleared so that the next text in the same cell starts plain while the table
                // block stays set.
                tableCellText.setText(tableSpannableStringBuilder);
                markDownTextStyleBean.setText(null);
                markDownTextStyleBean.setStrongEmphasis(false);
                markDownTextStyleBean.setLinkUrl(null);
                markDownTextStyleBean.setImageBean(null);
            }
        }
        // Outside tables, after every node the TextView is refreshed and the bean is replaced.
        // Flags set by a parent therefore apply only to the first descendant that renders text,
        // and later siblings start unstyled.
        if (textView != null && markDownTextStyleBean.getTableBlock() == null) {
            textView.setText(spannableStringBuilder);
            textView.setLinkTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark));
            markDownTextStyleBean = new MarkDownTextStyleBean();
        }

    }

    /**
     * @method：将Html转换成Markdown
     */
    public String convertHtmlToMarkdown(String html) {
        // Parses the HTML with jsoup, removes style and border attributes from every table, then
        // converts the result with flexmark and its tables extension so that tables come out as
        // pipe tables.
        Document document = Jsoup.parse(html);
        Elements table = document.select("table");
        table.removeAttr("style");
        table.removeAttr("border");
        String modifiedHtml = document.html();
        FlexmarkHtmlConverter converter = FlexmarkHtmlConverter.builder().extensions(Arrays.asList(TablesExtension.create())).build();
        return converter.convert(modifiedHtml);
    }

    /**
     * @method：添加文本样式TextView
     */
    private void addTextToUi() {
        // Appends a new TextView with default styling to the container and starts a fresh bean and
        // an empty builder for it. spannableStringBuilder must not be null when this runs.
        textView = new TextView(context);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#0D1B37"));
        ll_main.addView(textView);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark));
        textView.setLineSpacing(2.0f, 1.2f);
        markDownTextStyleBean = new MarkDownTextStyleBean();
        spannableStringBuilder.clear();
    }

    /**
     * @method：添加视频布局并展示
     */
    private void addVideoToUi() {
        try {
            // Inflates the video layout. Its play button opens VideoActivity with the URL, and the
            // inline player is set up with the same URL. The poster is loaded from the URL with a
            // query string appended, using a default image until it loads. Afterwards the bean and
            // builder are reset for the content that follows.
            View videoLayout = LayoutInflater.from(context).inflate(R.layout.layout_video, null);
            JzvdStd jzvdStd = videoLayout.findViewById(R.id.jz_video);
            String videoUrl = markDownTextStyleBean.getLinkUrl();
            videoLayout.findViewById(R.id.ivPlay).setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), VideoActivity.class);
                intent.putExtra("videoUrl", videoUrl);
                v.getContext().startActivity(intent);
            });
            jzvdStd.setUp(markDownTextStyleBean.getLinkUrl(), "");
            Glide.with(context).load(markDownTextStyleBean.getLinkUrl() + "?x-oss-process=video/snapshot,t_0,f_jpg")
                    .apply(new RequestOptions().placeholder(R.drawable.image_default_no_radius).fitCenter()).into(jzvdStd.posterImageView);

            ll_main.addView(videoLayout);
            markDownTextStyleBean = new MarkDownTextStyleBean();
            spannableStringBuilder.clear();
        } catch (Exception e) {

        }
    }

    private Bitmap getFirstFrameFromVideo(String videoUrl) {
        // Reads a frame at the default time from the URL, passing empty request headers. An
        // IOException from release is rethrown unchecked.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<>());
        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bitmap;
    }

    /**
     * @method：表格相关处理
     */
    private void addTableUiToLayout(String type) {
        // "TableBlock" wraps a new TableLayout in a HorizontalScrollView so that wide tables
        // scroll sideways. "TableRow" gives head rows a background and puts a 2-pixel horizontal
        // divider above each body row.
        switch (type) {
            case "TableBlock":
                tableLayout = new TableLayout(context);
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
                horizontalScrollView.setPadding(0, 20, 0, 20);
                tableLayout.setBackgroundResource(R.drawable.table_radius_bg);
                horizontalScrollView.addView(tableLayout);
                ll_main.addView(horizontalScrollView);
                break;
            case "TableRow":
                tableRow = new TableRow(context);
                tableRow.setGravity(Gravity.CENTER);
                if (markDownTextStyleBean.getTableBlock() != null) {
                    if (markDownTextStyleBean.getTableBlock().isTableHead()) {
                        tableRow.setBackgroundResource(R.drawable.bottom_no_radius_bg);
                    } else {
                        View view = new View(context);
                        view.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
                        view.setBackgroundColor(Color.parseColor("#E5E5E5"));
                        tableLayout.addView(view);
                    }
                }
                tableLayout.addView(tableRow);
                break;
        }
    }

    /**
     * @method：视频相关处理
     */
    public void releaseVideo() {
        // Called at the start of every parse, before any new content is built.
        Jzvd.releaseAllVideos();
    }

    /**
     * Resets counters, flags and collected text for a new parse. Views already in the container
     * are not removed here.
     */
    public void initMarkDownData() {
        noLinkTextSb.setLength(0);
        BulletList = false;
        OrderList = false;
        spannableStringBuilder = null;
        markDownTextStyleBean = null;
        orderIndex = 1;
        orderListIndex = 0;
    }

    public String getTableSize(String markdown) {
        // Marks every non-blank line containing a pipe. For each separator line made of dashes or
        // colons between optional pipes, such as "|---|:--:|", the nearest earlier pipe line is
        // recorded once as a table header.
        String[] lines = markdown.split("\n", -1);
        List<Integer> tableStartLines = new ArrayList<>();

        boolean[] isTableRow = new boolean[lines.length];
        for (int i = 0; i < lines.length; i++) {
            String trimmed = lines[i].trim();
            if (!trimmed.isEmpty() && trimmed.contains("|")) {
                isTableRow[i] = true;
            }
        }


        for (int i = 0; i < lines.length; i++) {
            String trimmed = lines[i].trim();
            if (isTableRow[i] && trimmed.matches("^\\|?\\s*[-:]+\\s*(\\|\\s*[-:]+\\s*)*\\|?$")) {
                int j = i - 1;
                while (j >= 0 && !isTableRow[j]) {
                    j--;
                }
                int tableHeadLine = (j != -1) ? j : -1;
                if (tableHeadLine != -1 && !tableStartLines.contains(tableHeadLine)) {
                    tableStartLines.add(tableHeadLine);
                }
            }
        }


        // Header lines are split at their first pipe. For example, "Intro | A | B" becomes "Intro
        // " on one line and "| A | B" on the next, so the table starts on its own line. A header
        // that already starts with a pipe gets an empty line inserted before it. Every line,
        // including the last, is followed by "\n".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (tableStartLines.contains(i)) {
                String line = lines[i];
                int firstPipeIndex = line.indexOf("|");
                if (firstPipeIndex != -1) {
                    result.append(line.substring(0, firstPipeIndex) + "\n" + line.substring(firstPipeIndex)).append("\n");
                } else {
                    result.append(line).append("\n");
                }
            } else {
                result.append(lines[i]).append("\n");
            }
        }


        return result.toString();
    }

    /**
     * An inner class, so onClick uses the outer context of the latest parse rather than the one
     * current when the span was created.
     */
    public class CustomClickableSpan extends ClickableSpan {
        private String link;

        public CustomClickableSpan(String link) {
            this.link = link;
        }

        @Override
        public void onClick(@NonNull View widget) {
            try {
                // If the stored string for this key is non-empty and contains the link, the stored
                // URL opens in WebViewActivity with a fixed title. Otherwise a GoOutDialog is
                // shown, and its confirm action opens the link with ACTION_VIEW and then dismisses
                // the dialog.
                String baseUrl = MyMkv.getString("kefu", "");
                if (!"".equals(link) && !TextUtils.isEmpty(baseUrl) && baseUrl.contains(link)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", baseUrl);
                    intent.putExtra("title", "客服");
                    context.startActivity(intent);
                    return;
                }
                GoOutDialog.Build build = new GoOutDialog.Build(context);
                build.setClick(() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    context.startActivity(intent);
                    build.dismiss();
                    return null;
                });
                build.show();
            } catch (Exception e) {

            }

        }
    }
}

/*
 * Holds the style flags and nested detail objects for one piece of Markdown text. Booleans mark
 * paragraph, strong emphasis, bullet list, list item, soft break and thematic break. Nested beans
 * carry the heading level, table position, ordered-list data and image destination, and stay null
 * until set. Each nested bean is a non-static inner class, so it must be created through an
 * instance of this class (bean.new HeadingBean()) and keeps a reference to it; serializing a
 * nested bean therefore also serializes its enclosing bean.
 */
package com.norvefen.uhealth.markdown;

import java.io.Serializable;

public class MarkDownTextStyleBean implements Serializable {
    private boolean ThematicBreak = false;//分割线
    private boolean paragraph;//段落
    private TableBlockBean tableBlock;
    private String text;
    private OrderedListBean orderedListBean;
    private boolean StrongEmphasis;
    private boolean BulletList;//项目编号
    private boolean listItem;
    private boolean softBreak;//换行
    private HeadingBean headingBean;
    /**
     * Separate from OrderedListBean.startNumber; setting one leaves the other unchanged.
     */
    private int startNumber;//项目编号
    private String linkUrl;
    private ImageBean imageBean;
    /**
     * Starts as an empty string rather than null, so getHtmlBlock returns non-null until
     * setHtmlBlock(null) is called; toString leaves this field out.
     */
    private String htmlBlock = "";

    public boolean isThematicBreak() {
        return ThematicBreak;
    }

    public void setThematicBreak(boolean thematicBreak) {
        ThematicBreak = thematicBreak;
    }

    public TableBlockBean getTableBlock() {
        return tableBlock;
    }

    public void setTableBlock(TableBlockBean tableBlock) {
        this.tableBlock = tableBlock;
    }

    public OrderedListBean getOrderedListBean() {
        return orderedListBean;
    }

    public void setOrderedListBean(OrderedListBean orderedListBean) {
        this.orderedListBean = orderedListBean;
    }

    public boolean isStrongEmphasis() {
        return StrongEmphasis;
    }

    public void setStrongEmphasis(boolean strongEmphasis) {
        StrongEmphasis = strongEmphasis;
    }

    public HeadingBean getHeadingBean() {
        return headingBean;
    }
    public void setHeadingBean(HeadingBean headingBean) {
        this.headingBean = headingBean;
    }
    public boolean isBulletList() {
        return BulletList;
    }

    public void setBulletList(boolean bulletList) {
        BulletList = bulletList;
    }

    public boolean isParagraph() {
        return paragraph;
    }

    public void setParagraph(boolean paragraph) {
        this.paragraph = paragraph;
    }

    public ImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public int getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }


    public boolean getListItem() {
        return listItem;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setListItem(Boolean listItem) {
        this.listItem = listItem;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getHtmlBlock() {
        return htmlBlock;
    }

    public void setHtmlBlock(String htmlBlock) {
        this.htmlBlock = htmlBlock;
    }

    /**
     * Reads the same field as isParagraph.
     */
    public boolean getParagraph() {
        return paragraph;
    }

    /**
     * Overloads setParagraph(boolean). A primitive argument binds to the other method, while a
     * Boolean object binds here and is unboxed, so null throws NullPointerException.
     */
    public void setParagraph(Boolean paragraph) {
        this.paragraph = paragraph;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Nested beans print through their own toString. TableBlockBean and ImageBean don't override
     * it, so they print as class name and hash code.
     */
    @Override
    public String toString() {
        return "MarkDownTextStyleBean{" +
                "paragraph=" + paragraph +
                ", text='" + text + '\'' +
                ", StrongEmphasis=" + StrongEmphasis +
                ", orderedListBean=" + orderedListBean +
                ", ThematicBreak=" + ThematicBreak +
                ", tableBlock=" + tableBlock +
                ", startNumber=" + startNumber +
                ", listItem=" + listItem +
                ", imageBean=" + imageBean +
                ", BulletList=" + BulletList +
                ", softBreak=" + softBreak +
                ", headingBean=" + headingBean +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }

    /**
     * level is 0 until setLevel is called, and no range is enforced.
     */
    public class HeadingBean implements Serializable {
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public String toString() {
            return "HeadingBean{" +
                    "level=" + level +
                    '}';
        }
    }

    /**
     * Three independent flags, all false by default; nothing here stops more than one being true
     * at once.
     */
    public class TableBlockBean implements Serializable {
        private boolean tableHead = false;
        private boolean tableBody = false;
        private boolean tableCell = false;

        public boolean isTableCell() {
            return tableCell;
        }

        public void setTableCell(boolean tableCell) {
            this.tableCell = tableCell;
        }

        public boolean isTableHead() {
            return tableHead;
        }

        public void setTableHead(boolean tableHead) {
            this.tableHead = tableHead;
        }

        public boolean isTableBody() {
            return tableBody;
        }

        public void setTableBody(boolean tableBody) {
            this.tableBody = tableBody;
        }
    }

    /**
     * Keeps its own startNumber and text, independent of the outer fields with the same names.
     */
    public class OrderedListBean implements Serializable {
        private int startNumber;
        private String text;

        public int getStartNumber() {
            return startNumber;
        }

        public void setStartNumber(int startNumber) {
            this.startNumber = startNumber;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "OrderedListBean{" +
                    "startNumber=" + startNumber +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

    public class ImageBean implements Serializable {
        private String destination;

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }
    }
}

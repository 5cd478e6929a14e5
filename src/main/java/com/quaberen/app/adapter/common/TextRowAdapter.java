package com.quaberen.app.adapter.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;

/**
 * 一行文字的列表：每行显示 {@link RowText} 从数据算出的文字（item_logistics_company 的 title）。
 */
public class TextRowAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /** 一行显示的文字 */
    public interface RowText<T> {
        CharSequence of(T item);
    }

    private final RowText<T> rowText;

    public TextRowAdapter(RowText<T> rowText) {
        super(R.layout.item_logistics_company, null);
        this.rowText = rowText;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.title, rowText.of(item));
    }
}

package com.quaberen.app.widgets.banner.holder;

/**
 * 创建holder的creator接口
 * <p>
 * Create holder interface
 */
public interface CBViewHolderCreator<Holder extends Object> {
    /**
     * Returns a holder instance; the Holder parameter leaves its type open.
     */
    Holder createHolder();
}

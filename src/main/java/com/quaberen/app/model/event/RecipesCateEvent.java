package com.quaberen.app.model.event;

/**
 * 营养食谱：选中了某个功效分类。id is the effect id; type tells which recipes page posted it,
 * since every open page receives the event.
 */
public class RecipesCateEvent {

    private int id;
    private int type;

    public RecipesCateEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}

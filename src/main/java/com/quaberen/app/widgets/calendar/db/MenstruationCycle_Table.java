/*
 * Holds the typed column properties of the MenstruationCycle table and resolves a column name to
 * its property, both directly and through PROPERTY_CONVERTER for content-provider use.
 */
package com.quaberen.app.widgets.calendar.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * 例爱上周期(周期,天数)
 */
public final class MenstruationCycle_Table {
    /**
     * Lets a content provider turn a raw column name into a property by delegating to getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        
        @Override
        public IProperty fromName(String p1) {
            return MenstruationCycle_Table.getProperty(p1);
        }
    };
    
    /**
     * Primary Key ID
     */
    public static final Property<Long> id = new Property<Long>(MenstruationCycle.class, "id");
    
    
    /**
     * 每个周期的天数
     */
    public static final IntProperty number = new IntProperty(MenstruationCycle.class, "number");
    
    
    /**
     * 月经的周期
     */
    public static final IntProperty cycle = new IntProperty(MenstruationCycle.class, "cycle");
    
    public static final IProperty[] getAllColumnProperties() {
        // A new array on each call, ordered id, number, cycle.
        return new IProperty[]{id,number,cycle};
    }
    
    public static BaseProperty getProperty(String columnName) {
        // Names are normalised to backtick-quoted form first, so both id and `id` match the case
        // labels below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
                case"`id`":
            {
                return id;
            }
                case"`number`":
            {
                return number;
            }
                case"`cycle`":
            {
                return cycle;
            }
                        default:
            // Any name outside these three columns, including one from another table, ends here.
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}

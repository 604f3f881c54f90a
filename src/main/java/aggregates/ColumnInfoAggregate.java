/*
 * Keeps the column info records of a sheet in one list, passes them to a record visitor, and makes
 * deep copies. visitRecords requires firstColumn to never decrease and throws on the first record
 * that breaks this. The two static helpers each change a single record: one widens a record to
 * take in the next one, and one sets a width.
 */
package aggregates;

import java.util.ArrayList;
import java.util.Iterator;

import records.ColumnInfoRecord;

public final class ColumnInfoAggregate extends RecordAggregate implements Cloneable {
    /**
     * Holds ColumnInfoRecord entries, which visitRecords expects in order of firstColumn.
     */
    public final ArrayList columns;

    // Extends the first record over the second when they are adjacent and formatted alike.
    public static boolean mergeColumnInfo(ColumnInfoRecord previous, ColumnInfoRecord next) {
        // For example, if previous covers columns 2 to 4, next starts at 5 and both match,
        // previous now ends at next.lastColumn. next is left as it was, so the caller must drop it
        // from the list.
        if ((previous.lastColumn == next.firstColumn - 1) && previous.xfIndex == next.xfIndex && previous.options == next.options && previous.columnWidth == next.columnWidth) {
            previous.lastColumn = next.lastColumn;
            return true;
        }
        return false;
    }

    public static void applyColumnWidth(ColumnInfoRecord record, Integer width) {
        // A null width leaves the record's current width in place.
        if (width != null) {
            record.columnWidth = width.intValue();
        }
    }

    public ColumnInfoAggregate() {
        this.columns = new ArrayList();
    }

    @Override
    public final void visitRecords(RecordAggregate.RecordVisitor recordVisitor) {
        ArrayList list = this.columns;
        int size = list.size();
        if (size >= 1) {
            ColumnInfoRecord previous = null;
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                ColumnInfoRecord current = (ColumnInfoRecord) list.get(index);
                // The record goes to the visitor before the order check, so a record that is out
                // of order is still passed on before the exception. Equal first columns pass the
                // check.
                recordVisitor.visitRecord(current);
                if (previous == null || previous.firstColumn - current.firstColumn <= 0) {
                    previous = current;
                    index++;
                } else {
                    throw new RuntimeException("Column info records are out of order");
                }
            }
        }
    }

    @Override
    public final Object clone() {
        ColumnInfoAggregate columnInfoAggregate = new ColumnInfoAggregate();
        Iterator iterator = this.columns.iterator();
        while (iterator.hasNext()) {
            // Each record is cloned, so the copy and the original share no records.
            columnInfoAggregate.columns.add((ColumnInfoRecord) ((ColumnInfoRecord) iterator.next()).clone());
        }
        return columnInfoAggregate;
    }
}

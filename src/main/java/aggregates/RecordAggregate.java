/*
 * Serves as the base for records that are made of other records. A subclass passes its parts to a
 * RecordVisitor, and the total size comes from running a SizeCounter through that same
 * visitRecords, which adds up each part's size. OffsetVisitor wraps another visitor and moves a
 * running byte offset forward by each record's size before handing the record on.
 */
package aggregates;

import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordBase;

public abstract class RecordAggregate extends RecordBase {
    @Override
    public int getRecordSize() {
        SizeCounter sizeCounter = new SizeCounter();
        // The size is correct only if visitRecords produces the same records that are written out.
        visitRecords(sizeCounter);
        return sizeCounter.size;
    }

    public abstract void visitRecords(RecordVisitor recordVisitor);

    public static final class SizeCounter implements RecordVisitor {
        public int size = 0;

        @Override
        public final void visitRecord(Record record) {
            this.size = record.getRecordSize() + this.size;
        }
    }

    // Tracks the running offset of visited records and passes each one on.
    public static final class OffsetVisitor implements RecordVisitor {
        public final RecordVisitor delegate;
        public int offset;

        public OffsetVisitor(int offset, RecordVisitor delegate) {
            this.delegate = delegate;
            this.offset = offset;
        }

        @Override
        public final void visitRecord(Record record) {
            // After this call, offset marks the end of this record, counted from the offset given
            // to the constructor.
            this.offset = record.getRecordSize() + this.offset;
            delegate.visitRecord(record);
        }
    }

    public interface RecordVisitor {
        void visitRecord(Record record);
    }
}

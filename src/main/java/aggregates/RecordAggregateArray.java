/*
 * Keeps a list of cell range addresses and writes them out as MergeCellsRecord chunks.
 * getRecordSize works out the same total with arithmetic alone, without building any record.
 */
package aggregates;

import java.util.ArrayList;

import ranges.CellRangeAddress;

import records.MergeCellsRecord;

public final class RecordAggregateArray extends RecordAggregate {
    public final ArrayList records = new ArrayList();

    // Writes the ranges in chunks of at most 1027 per record.
    @Override
    public final void visitRecords(RecordAggregate.RecordVisitor recordVisitor) {
        ArrayList list = this.records;
        int size = list.size();
        if (size >= 1) {
            // For example, 2100 ranges make two full records, for indices 0 to 1026 and 1027 to
            // 2053, and one last record of 46 ranges.
            int fullRecords = size / 1027;
            int remainder = size % 1027;
            CellRangeAddress[] ranges = new CellRangeAddress[size];
            list.toArray(ranges);
            for (int i = 0; i < fullRecords; i++) {
                recordVisitor.visitRecord(new MergeCellsRecord(ranges, i * 1027, 1027));
            }
            if (remainder > 0) {
                recordVisitor.visitRecord(new MergeCellsRecord(ranges, fullRecords * 1027, remainder));
            }
        }
    }

    @Override
    public final int getRecordSize() {
        int size = this.records.size();
        if (size < 1) {
            return 0;
        }
        int fullRecords = size / 1027;
        // Each range takes 8 bytes, and each record adds a 2-byte count and a 4-byte header, so a
        // full record is 1027*8+6 = 8222 bytes. For 2100 ranges that gives 2*8222 + (46*8+6) =
        // 16818.
        return (size % 1027 == 0 ? 0 : size % 1027 * 8 + 2 + 4) + fullRecords * 8222;
    }
}

/*
 * Wraps one formula record as a cell value. When the record's shared-formula flag is set, the
 * wrapper joins the matching group in the manager it was given. The constructor places the wrapper
 * in the group's fixed-size members array and links it to the group's SharedFormulaRecord.
 * unlinkSharedFormula removes the whole group from the manager and turns every member into a
 * standalone formula. visitRecords writes the formula first. If this cell is the anchor of its
 * shared reference, it then writes the matching shared, table or array record, and after that any
 * cached string record.
 */
package aggregates;

import java.util.Iterator;

import org.apache.poi.ss.util.CellRangeAddressBase;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.util.RecordFormatException;

import ptg.ExpPtg;

import records.ArrayRecord;
import records.CellValueRecord;
import records.FormulaRecord;
import records.SharedFormulaRecord;
import records.SharedValueRecord;
import records.StringRecord;
import records.TableRecord;

public final class SharedFormulaRecordWrapper extends RecordAggregate implements CellValueRecord {
    /**
     * A string record written after the formula when the cached value's first data byte is 0. The
     * constructor sets it to null.
     */
    public StringRecord arrayFormula;
    public final FormulaRecord formulaRecord;
    /**
     * The manager shared by all wrappers. It holds the shared formula groups and the table and
     * array records.
     */
    public final FragmentCalculationRootBinding sfm;
    /**
     * The group's shared formula. It is null when this formula is not shared, or after
     * unlinkSharedFormula has run.
     */
    public SharedFormulaRecord sharedFormula;

    public SharedFormulaRecordWrapper(FormulaRecord record, FragmentCalculationRootBinding manager) {
        boolean stringPending;
        if (manager == null) {
            throw new IllegalArgumentException("sfm must not be null");
        }
        FormulaRecord.CachedValue cachedValue = record.cachedValue;
        // A cached value whose first data byte is 0 makes the constructor throw
        // RecordFormatException, because no string record is passed in here.
        if (cachedValue == null || cachedValue.data[0] != 0) {
            stringPending = false;
        } else {
            stringPending = true;
        }
        if (stringPending) {
            throw new RecordFormatException("Formula record flag is set but String record was not found");
        }
        this.arrayFormula = null;
        this.formulaRecord = record;
        this.sfm = manager;
        org.apache.poi.util.a_2 sharedFlag = FormulaRecord.SHARED_FORMULA;
        // The rest of the constructor runs only when the shared-formula bit is set in options.
        // Otherwise sharedFormula stays null.
        if (sharedFlag.b(record.options)) {
            CellReference reference = record.formula.getSharedReference();
            // When there is no shared reference, a leading ExpPtg token is an error. Any other
            // formula simply has its shared bit cleared and is kept as a plain formula.
            if (reference == null) {
                if (record.formula.getTokens()[0] instanceof ExpPtg) {
                    throw new RecordFormatException("SharedFormulaRecord not found for FormulaRecord with (isSharedFormula=true)");
                }
                record.options = (~sharedFlag.a) & record.options;
                return;
            }
            FragmentCalculationRootBinding.FormulaGroup group = manager.findGroup(reference);
            if (group != null) {
                int memberCount = group.memberCount;
                // The first wrapper to join a group must sit at the group's first cell, where b is
                // the row and c is the column. The error message gives the group's column/row and
                // then the record's column/row.
                if (memberCount == 0) {
                    CellReference firstCell = group.firstCell;
                    short column = (short) firstCell.c;
                    if (!(firstCell.b == record.row && column == ((short) record.column))) {
                        StringBuilder sb = new StringBuilder("shared formula coding error: ");
                        sb.append((int) column);
                        sb.append("/");
                        sb.append(firstCell.b);
                        sb.append(" != ");
                        sb.append((int) ((short) record.column));
                        sb.append("/");
                        sb.append(record.row);
                        throw new IllegalStateException(sb.toString());
                    }
                }
                SharedFormulaRecordWrapper[] members = group.members;
                // The members array has a fixed capacity. For example, with a capacity of 3 and
                // memberCount 2, this wrapper is stored at index 2 and the count becomes 3, so the
                // next wrapper to join throws.
                if (memberCount < members.length) {
                    group.memberCount = memberCount + 1;
                    members[memberCount] = this;
                    this.sharedFormula = group.sharedFormula;
                    return;
                }
                throw new RuntimeException("Too many formula records for shared formula group");
            }
            // A shared reference with no matching group in the manager is treated as an error.
            throw new RuntimeException("Failed to find a matching shared formula record");
        }
    }

    // Turns every member of the shared formula group back into a plain formula.
    public final void unlinkSharedFormula() {
        // Does nothing when this wrapper is not linked to a shared formula.
        SharedFormulaRecord shared = this.sharedFormula;
        if (shared != null) {
            FragmentCalculationRootBinding manager = this.sfm;
            // The group is taken out of the manager's map, and groupCache is cleared because the
            // set of groups has changed.
            FragmentCalculationRootBinding.FormulaGroup group = (FragmentCalculationRootBinding.FormulaGroup) manager.groups.remove(shared);
            if (group != null) {
                manager.groupCache = null;
                for (int i = 0; i < group.memberCount; i++) {
                    SharedFormulaRecordWrapper member = group.members[i];
                    SharedFormulaRecord memberShared = member.sharedFormula;
                    if (memberShared != null) {
                        FormulaRecord record = member.formulaRecord;
                        // Each member gets its own tokens, built from the shared formula for that
                        // member's record. Then its shared bit is cleared and its link dropped,
                        // and this applies to this wrapper too.
                        record.formula = org.apache.poi.ss.formula.h_2.a(memberShared.getFormulaTokens(record));
                        record.options = (~FormulaRecord.SHARED_FORMULA.a) & record.options;
                        member.sharedFormula = null;
                    } else {
                        // If a member has no link, the loop stops here. The group is already gone
                        // from the manager, and any members before this one are already converted.
                        throw new IllegalStateException("Formula not linked to shared formula");
                    }
                }
                return;
            }
            // This formula is linked, but the manager no longer has its group.
            throw new IllegalStateException("Failed to find formulas for shared formula");
        }
    }

    @Override
    public final void visitRecords(RecordAggregate.RecordVisitor recordVisitor) {
        boolean stringPending;
        StringRecord cachedString;
        FormulaRecord record = this.formulaRecord;
        // The formula record is always written first.
        recordVisitor.visitRecord(record);
        FragmentCalculationRootBinding manager = this.sfm;
        CellReference reference = record.formula.getSharedReference();
        SharedValueRecord sharedValue = null;
        if (reference != null) {
            short column = (short) reference.c;
            int row = reference.b;
            // Only the wrapper at the anchor cell of the reference writes the related record, so
            // that record is written once and not once for each member.
            if (record.row == row && ((short) record.column) == column) {
                FragmentCalculationRootBinding.FormulaGroup group;
                // The manager's group comes first. If there is none, the first table record whose
                // range starts at this row and column is used, and after that the first such array
                // record.
                if (!manager.groups.isEmpty() && (group = manager.findGroup(reference)) != null) {
                    sharedValue = group.sharedFormula;
                } else {
                    // Falls back to the table records, then the array records starting at this cell.
                    TableRecord[] tables = manager.tableRecords;
                    int length = tables.length;
                    int index = 0;
                    while (true) {
                        // When every table has been checked without a match, sharedValue is reset
                        // to null, so the last table that did not match is not kept. Then the
                        // array records are searched.
                        if (index == length) {
                            sharedValue = null;
                            Iterator iterator = manager.arrayRecords.iterator();
                            while (iterator.hasNext()) {
                                ArrayRecord arrayRecord = (ArrayRecord) iterator.next();
                                CellRangeAddressBase arrayRange = arrayRecord.range;
                                if (arrayRange.a == row && arrayRange.b == column) {
                                    sharedValue = arrayRecord;
                                    break;
                                }
                            }
                            break;
                        }
                        // sharedValue holds each table before the test, and the loop stops with it
                        // set only on a match.
                        sharedValue = tables[index];
                        CellRangeAddressBase tableRange = sharedValue.range;
                        if (tableRange.a == row && tableRange.b == column) {
                            break;
                        }
                        index++;
                    }
                }
            }
        }
        // If no related record is found, only the formula and perhaps the string record are
        // written.
        if (sharedValue != null) {
            recordVisitor.visitRecord(sharedValue);
        }
        FormulaRecord.CachedValue cachedValue = record.cachedValue;
        if (cachedValue == null || cachedValue.data[0] != 0) {
            stringPending = false;
        } else {
            stringPending = true;
        }
        // The string record is written only when the cached value expects a string and a string
        // record is held.
        if (stringPending && (cachedString = this.arrayFormula) != null) {
            recordVisitor.visitRecord(cachedString);
        }
    }

    @Override
    public final short getColumn() {
        return (short) this.formulaRecord.column;
    }

    @Override
    public final int getRow() {
        return this.formulaRecord.row;
    }

    @Override
    public final short getXfIndex() {
        return (short) this.formulaRecord.xfIndex;
    }

    @Override
    public final String toString() {
        return this.formulaRecord.toString();
    }
}

/*
 * Holds a sheet's page-setup records, filled with defaults, and writes them in a fixed order: row
 * breaks, column breaks, header, footer, horizontal centering, vertical centering, then print
 * setup. The field names do not match their types. dimension and printSetup hold the row and
 * column break records, pageMargins and printOptions hold the centering records, and sheetView
 * holds the print setup. Break records are written only when they contain breaks. The header and
 * footer are written even if their fields are null.
 */
package aggregates;

import java.util.ArrayList;
import java.util.Iterator;

import records.BiffRecord;
import records.ColumnBreaksRecord;
import records.FooterRecord;
import records.HCenterRecord;
import records.HeaderRecord;
import records.PageBreakRecord;
import records.PrintSetupRecord;
import records.RowBreaksRecord;
import records.VCenterRecord;

public final class SheetSettings extends RecordAggregate {
    public final ArrayList extraRecords;
    /**
     * Row page breaks, written only when the list of breaks is not empty.
     */
    public final RowBreaksRecord dimension;
    /**
     * Column page breaks, written only when the list of breaks is not empty.
     */
    public final ColumnBreaksRecord printSetup;
    public final HeaderRecord header;
    public final FooterRecord footer;
    public final HCenterRecord pageMargins;
    public final VCenterRecord printOptions;
    public final PrintSetupRecord sheetView;

    public SheetSettings() {
        new ArrayList();
        this.extraRecords = new ArrayList();
        this.dimension = new RowBreaksRecord();
        this.printSetup = new ColumnBreaksRecord();
        this.header = new HeaderRecord("");
        this.footer = new FooterRecord("");
        HCenterRecord hCenter = new HCenterRecord();
        // Both centering records start with a value of 0.
        hCenter.value = 0;
        this.pageMargins = hCenter;
        VCenterRecord vCenter = new VCenterRecord();
        vCenter.value = 0;
        this.printOptions = vCenter;
        PrintSetupRecord setup = new PrintSetupRecord();
        // Default print setup: paper size 1, scale 100, page start 1, fit to 1 by 1, options 2, a
        // resolution of 300 by 300, header and footer margins of 0.5, and one copy.
        setup.paperSize = 1;
        setup.scale = 100;
        setup.pageStart = 1;
        setup.fitWidth = 1;
        setup.fitHeight = 1;
        setup.options = 2;
        setup.horizontalResolution = 300;
        setup.verticalResolution = 300;
        setup.headerMargin = 0.5d;
        setup.footerMargin = 0.5d;
        setup.copies = 1;
        this.sheetView = setup;
    }

    public static final class Marker extends RecordAggregate {
        @Override
        public final void visitRecords(RecordAggregate.RecordVisitor recordVisitor) {
            recordVisitor.visitRecord(null);
            throw null;
        }
    }

    @Override
    public final void visitRecords(RecordAggregate.RecordVisitor recordVisitor) {
        PageBreakRecord rowBreaks = this.dimension;
        // A sheet with no breaks writes neither break record.
        if (rowBreaks != null && !rowBreaks.breaks.isEmpty()) {
            recordVisitor.visitRecord(rowBreaks);
        }
        PageBreakRecord columnBreaks = this.printSetup;
        if (columnBreaks != null && !columnBreaks.breaks.isEmpty()) {
            recordVisitor.visitRecord(columnBreaks);
        }
        HeaderRecord headerRecord = this.header;
        // A null header or footer is replaced by a record with empty text, so both are still
        // written.
        if (headerRecord == null) {
            headerRecord = new HeaderRecord("");
        }
        recordVisitor.visitRecord(headerRecord);
        FooterRecord footerRecord = this.footer;
        if (footerRecord == null) {
            footerRecord = new FooterRecord("");
        }
        recordVisitor.visitRecord(footerRecord);
        HCenterRecord hCenter = this.pageMargins;
        if (hCenter != null) {
            recordVisitor.visitRecord(hCenter);
        }
        VCenterRecord vCenter = this.printOptions;
        if (vCenter != null) {
            recordVisitor.visitRecord(vCenter);
        }
        Iterator iterator = this.extraRecords.iterator();
        if (iterator.hasNext()) {
            ((Marker) iterator.next()).getClass();
            recordVisitor.visitRecord((BiffRecord) null);
            throw null;
        }
        // The print setup is written last, after the centering records.
        PrintSetupRecord setup = this.sheetView;
        if (setup != null) {
            recordVisitor.visitRecord(setup);
        }
    }
}

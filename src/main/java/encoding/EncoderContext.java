package encoding;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * A Data Matrix encoder's state: the message, the codewords written so far, the position in the
 * message, the encodation mode and the symbol chosen.
 */
public final class EncoderContext {
    public final String input;
    public final StringBuilder output = new StringBuilder();
    public int position;
    public int mode;
    /**
     * Characters at the end of the message left to other code.
     */
    public int skipAtEnd;
    public Symbol symbol;

    public EncoderContext(String input) {
        this.input = input;
    }

    public boolean hasMore() {
        // The last skipAtEnd characters are left out. Example: a 10-character input with skipAtEnd
        // 2 stops at position 8.
        return position < input.length() - skipAtEnd;
    }

    public char nextChar() {
        // Callers check hasMore first, because charAt throws past the end of the input.
        return input.charAt(position);
    }

    public int codewordCount() {
        // The output holds one char per codeword, so its length is the count.
        return output.length();
    }

    /**
     * Chooses the smallest symbol whose data capacity holds that many codewords, keeping the
     * current one if it already does (so it never drops below the codewords written).
     */
    public void updateSymbol(int codewords) {
        // The symbol is kept while it still fits, so adding codewords never moves to a smaller
        // symbol.
        if (symbol == null || codewords > symbol.capacity) {
            // SymbolInfo.lookup throws IllegalArgumentException when no symbol holds that many
            // codewords. Example: 3 codewords fit the 10x10 symbol with capacity 3, and 4 need
            // 12x12 with capacity 5.
            symbol = new Symbol(SymbolInfo.lookup(codewords).getDataCapacity());
        }
    }

    /**
     * A Data Matrix symbol size.
     */
    public static final class Symbol {
        public final int capacity;

        Symbol(int capacity) {
            this.capacity = capacity;
        }
    }
}

/*
 * Builds an alphabetical section index over plate records for a fast-scrolling list, once and
 * lazily. For each letter A to Z it asks the data source for records matching a pattern built from
 * that letter, appends any hits to one flat list, and records the letter and the position where
 * its block starts. Letters with no hits are skipped, so sections and offsets always have the same
 * length and line up by position.
 */
package cn.valleria.platenumber;

import java.util.ArrayList;
import java.util.List;

class NumberIndexer {

    private static final String[] letters = new String[] { "A", "B", "C",
            "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private SectionIndex index;

    public class SectionIndex {
        public List<NumberEntity> numbers;
        public String[] sections;
        public List<Integer> offsets;
    }

    private NumberDataSource dataSource;

    public NumberIndexer(NumberDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private SectionIndex buildIndex(int limit) {
        SectionIndex index = new SectionIndex();
        List<String> sectionsTmp = new ArrayList<>(letters.length);
        index.numbers = new ArrayList<>(30);
        index.offsets = new ArrayList<>(letters.length);

        for (int i = 0; i < letters.length; i++) {
            String letter = letters[i];
            String pattern = letter + "%%";
            List<? extends NumberEntity> list = dataSource.queryNumbersLike(pattern, limit);
            if (list.size() == 0) {
                continue;
            }
            // The offset is read before addAll, so it is the index of this letter's first record;
            // e.g. if A returned 3 records and B returns 2, B's offset is 3.
            index.offsets.add(index.numbers.size());
            index.numbers.addAll(list);
            sectionsTmp.add(letter);
        }

        index.sections = sectionsTmp.toArray(new String[sectionsTmp.size()]);

        return index;

    }

    /**
     * The first build is cached; later calls return the same object without querying again, so
     * data changed afterwards is not seen by this indexer.
     */
    public SectionIndex getIndex() {
        if (index == null) {
            index = buildIndex(10000);
        }
        return index;
    }
}

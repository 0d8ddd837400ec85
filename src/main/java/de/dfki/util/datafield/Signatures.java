/*
 * Console harness that tries every mix of four field names against eleven field definitions. For
 * each entry of ALL_FIELDDEFINITIONS, test builds all 16 subsets of ALL_FIELDS as sorted index
 * sets. It fills a fresh DataField with one value per chosen name and prints the field, then "ok"
 * or the caught exception. The subsets come from an odometer over index tuples (increaseCounters)
 * that keeps only tuples with distinct indices, and a TreeSet ordered by MapComparator merges
 * orderings of the same set.
 */
package de.dfki.util.datafield;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

class Signatures {
  public static String MAND_FIELD_1   = "MandatoryField1";
  public static String MAND_FIELD_2   = "MandatoryField2";
  public static String OPT_FIELD_1    = "OptionalField1";
  public static String OPT_FIELD_2    = "OptionalField2";

  /**
   * The position in this array is the index the combinations refer to, so index 0 is MAND_FIELD_1
   * and index 3 is OPT_FIELD_2.
   */
  public static final String[] ALL_FIELDS = {
    MAND_FIELD_1,
    MAND_FIELD_2,
    OPT_FIELD_1,
    OPT_FIELD_2
  };

  public static final FieldSignature GENERIC_SIG =
    FieldDefinition.GENERIC;

  public static final FieldSignature EMPTY_SIG =
    new FieldSignature(FieldDefinition.NO_FIELDS,
                       FieldDefinition.NO_FIELDS);

  public static final FieldSignature ALL_SIG =
    new FieldSignature(FieldDefinition.NO_FIELDS,
                       FieldDefinition.ANY_FIELD);

  /**
   * The signatures below take the first one or two names as mandatory and the last one or two as
   * optional, so the 16 subsets meet each of them with mandatory and optional names present or
   * absent in every mix.
   */
  public static final FieldSignature MANDAT_1_SIG =
    new FieldSignature(new String[] {
                                      MAND_FIELD_1,
                                    },
                       FieldDefinition.NO_FIELDS);

  public static final FieldSignature MANDAT_2_SIG =
    new FieldSignature(new String[] {
                                      MAND_FIELD_1,
                                      MAND_FIELD_2
                                    },
                       FieldDefinition.NO_FIELDS);

  public static final FieldSignature OPT_1_SIG =
    new FieldSignature(FieldDefinition.NO_FIELDS,
                       new String[] {
                                      OPT_FIELD_1
                                    });

  public static final FieldSignature OPT_2_SIG =
    new FieldSignature(FieldDefinition.NO_FIELDS,
                       new String[] {
                                      OPT_FIELD_1,
                                      OPT_FIELD_2
                                    });

  public static final FieldSignature MAN_1_OPT_1_SIG =
    new FieldSignature(new String[] {
                                      MAND_FIELD_1
                                    },
                       new String[] {
                                      OPT_FIELD_1
                                    });

  public static final FieldSignature MAN_2_OPT_1_SIG =
    new FieldSignature(new String[] {
                                      MAND_FIELD_1,
                                      MAND_FIELD_2
                                    },
                       new String[] {
                                      OPT_FIELD_1
                                    });

  public static final FieldSignature MAN_1_OPT_2_SIG =
    new FieldSignature(new String[] {
                                      MAND_FIELD_1
                                    },
                       new String[] {
                                      OPT_FIELD_1,
                                      OPT_FIELD_2
                                    });

  public static final FieldSignature MAN_2_OPT_2_SIG =
    new FieldSignature(new String[] {
                                      MAND_FIELD_1,
                                      MAND_FIELD_2
                                    },
                       new String[] {
                                      OPT_FIELD_1,
                                      OPT_FIELD_2
                                    });

  public static final FieldDefinition[] ALL_FIELDDEFINITIONS = {
    GENERIC_SIG,
    EMPTY_SIG,
    ALL_SIG,
    MANDAT_1_SIG,
    MANDAT_2_SIG,
    OPT_1_SIG,
    OPT_2_SIG,
    MAN_1_OPT_1_SIG,
    MAN_2_OPT_1_SIG,
    MAN_1_OPT_2_SIG,
    MAN_2_OPT_2_SIG
  };

  /**
   * Minimal concrete subclass so the abstract signature-marked field can be instantiated here;
   * clone builds the copy through the copy constructor.
   */
  public static class DataField extends AbstractSignatureMarkedDataField {
    public DataField(FieldDefinition def) {
      super(def);
    }

    public DataField(SignatureMarkedDataField other) {
      super(other);
    }

    public Object clone() {
      return new DataField(this);
    }
  }

  public Signatures() {
  }

  public void testSignatures() {
    testSignatures(ALL_FIELDDEFINITIONS, ALL_FIELDS);
  }

  public void testSignatures(FieldDefinition[] fieldDefs, String[] fieldNames) {
    for (int i=0; i<fieldDefs.length; i++) {
      test(fieldDefs[i], fieldNames);
    }
  }

  public void test(FieldDefinition def, String[] fieldNames) {
    System.out.println("-------------------------------------------------");
    System.out.println("testing: "+def);

    Iterator ci = getAllCombinations(fieldNames.length).iterator();

    while (ci.hasNext()) {
      // A new field for each combination, so values put for one subset never carry into the check
      // of the next.
      DataField df = new DataField(def);
      Collection comb = (Collection)ci.next();

      setValues(df, fieldNames, comb);
    }
  }

  /**
   * Concatenates the subsets size by size, starting with the empty set; for a pool of 4 that gives
   * 1 + 4 + 6 + 4 + 1 = 16 sets.
   */
  private Collection getAllCombinations(int poolSize) {
    Collection combinationList = new LinkedList();

    for (int size=0; size<=poolSize; ++size) {
      combinationList.addAll(getAllCombinations(poolSize, size));
    }

    return combinationList;
  }

  /**
   * Returns each set of length distinct indices from 0 to poolSize - 1 once; length 0 gives
   * exactly one empty set, because the first pass adds it and increaseCounters reports done at
   * once.
   */
  private Collection getAllCombinations(int poolSize, int length) {
    Set combs = new TreeSet(new MapComparator());

    // Odometer digits in base poolSize, with counters[0] turning fastest.
    int[] counters = new int[length];

    for (int count=0;count<length;count++) {
      counters[count] = 0;
    }

    boolean done = false;

    while (!done) {
      SortedSet singleCombination = new TreeSet();

      for (int count=0; count<length; count++) {
        singleCombination.add(new Integer(counters[count]));
      }

      // A tuple with a repeated index shrinks in the set and is dropped, and orderings of the same
      // indices merge in combs. For poolSize 4 and length 2, (1,1) is dropped, while (2,1) and
      // (1,2) both give {1,2}, so 16 tuples yield 6 sets.
      if (singleCombination.size() == length) {
        if (!combs.contains(singleCombination)) {
          combs.add(singleCombination);
        }
      }

      done = increaseCounters(counters, poolSize, length);
    }
    return combs;
  }

  /**
   * Advances the odometer by one: digits at poolSize - 1 wrap to 0 and carry, and the first other
   * digit is incremented. It returns true only once every digit has wrapped; with poolSize 4,
   * [3,1] becomes [0,2] (false) and [3,3] becomes [0,0] (true).
   */
  boolean increaseCounters(int[] counters, int poolSize, int length) {
    boolean done = true;

    for (int count=0; count<length; count++) {
      if (counters[count] == poolSize - 1) {
        counters[count] = 0;
      } else {
        counters[count]++;
        done = false;
        break;
      }
    }
    return done;
  }

  private void setValues(DataField df, String[] fieldNames, Collection fieldIndices) {
    // An exception from put or from the compliance check is printed with a "  ** " prefix instead
    // of rising, so the remaining combinations and definitions still run.
    try {
      Iterator i = fieldIndices.iterator();

      while (i.hasNext()) {
        Integer fieldIndex = (Integer)i.next();
        String fieldName = fieldNames[fieldIndex.intValue()];
        df.put(fieldName, fieldName+"_value");
      }

      System.out.println(df);
      df.checkSignatureCompliance();
      System.out.println("ok ");
    } catch (Exception e) {
      System.out.println("  ** "+e);
    }
  }

  public static void main(String[] args) {
    Signatures sigs = new Signatures();
    sigs.testSignatures();
  }

  /**
   * Orders index collections by size, then element by element in iteration order, which for these
   * sorted sets is ascending: {3} comes before {0,1}, and {0,2} before {1,2}. Equal collections
   * compare as 0, which lets the TreeSet drop duplicates.
   */
  public class MapComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      if (o1 == null) {
        return -1;
      }

      if (o2 == null) {
        return +1;
      }

      Collection c1 = (Collection)o1;
      Collection c2 = (Collection)o2;

      if (c1.equals(c2)) {
        return 0;
      }

      if (c1.size() != c2.size()) {
        return c1.size() - c2.size();
      }

      Iterator i1 = c1.iterator();
      Iterator i2 = c2.iterator();
      int diff = 0;
      while (diff == 0 && i1.hasNext()) {
        diff = ((Integer)i1.next()).compareTo((Integer)i2.next());
      }
      return diff;
    }
  }
}

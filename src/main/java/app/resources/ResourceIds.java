/*
 * Holds attribute tables for reading styled attributes: in Android, a styleable array is handed to
 * obtainStyledAttributes, and the returned TypedArray is read by position, so each index constant
 * here is a position in one particular array. The first part declares forty-four literal arrays,
 * attrGroup1 to attrGroup44, each followed by constants for some or all of its positions. The
 * second part takes its arrays and positions from the generated R class instead of spelling out
 * values. Nothing here runs logic or changes after class initialization. The one rule every caller
 * depends on is that an index is only meaningful with the array it was declared for.
 */
package app.resources;

/**
 * Styleable attribute arrays and, after each array, the positions of single
 * attributes within it.
 */
public abstract class ResourceIds {
    /**
     * Five consecutive values, 2130968621 through 2130968625, so attrGroup1Index3 selects
     * 2130968624. The final modifier stops the field from being reassigned, but the elements stay
     * writable. Every reader shares this one array object, so writing an element would change what
     * all of them read.
     */
    public static final int[] attrGroup1 = {2130968621, 2130968622, 2130968623, 2130968624, 2130968625};
    /**
     * Each IndexN constant below an array is simply the position N in that array. It selects the
     * intended attribute only when used with the array declared just above it, here attrGroup1.
     */
    public static final int attrGroup1Index0 = 0;
    public static final int attrGroup1Index1 = 1;
    public static final int attrGroup1Index2 = 2;
    public static final int attrGroup1Index3 = 3;
    public static final int attrGroup1Index4 = 4;

    /**
     * Six consecutive values, 2130968694 to 2130968699, each with its own constant.
     * attrGroup2Index5 is therefore the last valid position.
     */
    public static final int[] attrGroup2 = {2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699};
    public static final int attrGroup2Index0 = 0;
    public static final int attrGroup2Index1 = 1;
    public static final int attrGroup2Index2 = 2;
    public static final int attrGroup2Index3 = 3;
    public static final int attrGroup2Index4 = 4;
    public static final int attrGroup2Index5 = 5;

    /**
     * Nineteen values that ascend through the whole array: nine smaller ones, then ten from
     * 2130969408 upward. Inserting or removing a value would shift every later position and leave
     * the constants below pointing at different attributes, so edits must keep the sequence and
     * the constants in step.
     */
    public static final int[] attrGroup3 = {16842804, 16842904, 16842967, 16842969, 16843071, 16843072, 16843087, 16843699, 16843700, 2130969408, 2130969531, 2130969651, 2130969652, 2130969655, 2130970212, 2130970213, 2130970342, 2130970365, 2130970366};
    public static final int attrGroup3Index0 = 0;
    public static final int attrGroup3Index1 = 1;
    public static final int attrGroup3Index2 = 2;
    public static final int attrGroup3Index3 = 3;
    public static final int attrGroup3Index4 = 4;
    public static final int attrGroup3Index5 = 5;
    /**
     * Position 6, value 16843087, gets no constant, and the named run jumps from Index5 to Index7.
     * That value still has to stay in the array; taking it out would move every value the
     * constants from Index7 to Index18 refer to.
     */
    public static final int attrGroup3Index7 = 7;
    public static final int attrGroup3Index8 = 8;
    public static final int attrGroup3Index9 = 9;
    public static final int attrGroup3Index10 = 10;
    /**
     * Index11, Index12 and Index13 select 2130969651, 2130969652 and 2130969655. attrGroup21 holds
     * the same three values at positions 19, 20 and 21, so this array's constants cannot be reused
     * with that one.
     */
    public static final int attrGroup3Index11 = 11;
    public static final int attrGroup3Index12 = 12;
    public static final int attrGroup3Index13 = 13;
    /**
     * Position 14 holds 2130970212. The same value is position 19 in attrGroup4, position 2 in
     * attrGroup13 and attrGroup23, and position 1 in attrGroup30, attrGroup31, attrGroup32 and
     * attrGroup34. Which index reads it depends entirely on which array produced the attributes.
     */
    public static final int attrGroup3Index14 = 14;
    public static final int attrGroup3Index15 = 15;
    /**
     * Index15 selects 2130970213, Index17 selects 2130970365 and Index18 selects 2130970366.
     * attrGroup35 lists these values at positions 1, 2 and 3, which makes attrGroup35Index1 and
     * attrGroup3Index15 refer to the same value through different arrays.
     */
    public static final int attrGroup3Index16 = 16;
    public static final int attrGroup3Index17 = 17;
    public static final int attrGroup3Index18 = 18;

    /**
     * Nineteen consecutive values, 2130968701 to 2130968719, followed by 2130970212. For N from 0
     * to 18, attrGroup4IndexN selects 2130968701 + N; for example, Index18 gives 2130968719.
     * Index19 breaks the pattern and selects 2130970212.
     */
    public static final int[] attrGroup4 = {2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130970212};
    public static final int attrGroup4Index0 = 0;
    public static final int attrGroup4Index1 = 1;
    public static final int attrGroup4Index2 = 2;
    public static final int attrGroup4Index3 = 3;
    public static final int attrGroup4Index4 = 4;
    public static final int attrGroup4Index5 = 5;
    public static final int attrGroup4Index6 = 6;
    public static final int attrGroup4Index7 = 7;
    public static final int attrGroup4Index8 = 8;
    public static final int attrGroup4Index9 = 9;
    public static final int attrGroup4Index10 = 10;
    public static final int attrGroup4Index11 = 11;
    public static final int attrGroup4Index12 = 12;
    public static final int attrGroup4Index13 = 13;
    public static final int attrGroup4Index14 = 14;
    public static final int attrGroup4Index15 = 15;
    public static final int attrGroup4Index16 = 16;
    public static final int attrGroup4Index17 = 17;
    public static final int attrGroup4Index18 = 18;
    /**
     * The only position in this array that falls outside the consecutive run. Its value is shared
     * with attrGroup3, attrGroup13, attrGroup23 and the two-element groups.
     */
    public static final int attrGroup4Index19 = 19;

    /**
     * Twenty-seven values: two smaller ones, then twenty-five from 2130968845 to 2130968892 with
     * gaps. The two leading values push everything after them along by two. For example,
     * 2130968845 is position 2 here but position 0 in attrGroup7 and attrGroup36.
     */
    public static final int[] attrGroup5 = {16842766, 16843072, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968862, 2130968863, 2130968864, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968883, 2130968887, 2130968892};
    public static final int attrGroup5Index0 = 0;
    public static final int attrGroup5Index1 = 1;
    /**
     * attrGroup5Index2 is the first of the larger values, 2130968845. Positions 2 to 6 hold
     * 2130968845 to 2130968849, and positions 7 to 13 hold 2130968852 to 2130968858.
     */
    public static final int attrGroup5Index2 = 2;
    public static final int attrGroup5Index3 = 3;
    public static final int attrGroup5Index4 = 4;
    public static final int attrGroup5Index5 = 5;
    public static final int attrGroup5Index6 = 6;
    public static final int attrGroup5Index7 = 7;
    public static final int attrGroup5Index8 = 8;
    public static final int attrGroup5Index9 = 9;
    public static final int attrGroup5Index10 = 10;
    public static final int attrGroup5Index11 = 11;
    public static final int attrGroup5Index12 = 12;
    public static final int attrGroup5Index13 = 13;
    /**
     * Positions 14 to 16 hold 2130968862 to 2130968864. These three values appear in neither
     * attrGroup7 nor attrGroup36, even though those arrays share most of their other values with
     * this one.
     */
    public static final int attrGroup5Index14 = 14;
    public static final int attrGroup5Index15 = 15;
    public static final int attrGroup5Index16 = 16;
    /**
     * Positions 17 to 23 hold 2130968875 to 2130968881. Positions 24, 25 and 26 then hold
     * 2130968883, 2130968887 and 2130968892, so Index26 is the last valid position.
     */
    public static final int attrGroup5Index17 = 17;
    public static final int attrGroup5Index18 = 18;
    public static final int attrGroup5Index19 = 19;
    public static final int attrGroup5Index20 = 20;
    public static final int attrGroup5Index21 = 21;
    public static final int attrGroup5Index22 = 22;
    public static final int attrGroup5Index23 = 23;
    public static final int attrGroup5Index24 = 24;
    public static final int attrGroup5Index25 = 25;
    public static final int attrGroup5Index26 = 26;

    /**
     * Nineteen consecutive values, 2130970235 to 2130970253. attrGroup6IndexN therefore selects
     * 2130970235 + N; for example, Index10 gives 2130970245 and Index18 gives 2130970253.
     */
    public static final int[] attrGroup6 = {2130970235, 2130970236, 2130970237, 2130970238, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244, 2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251, 2130970252, 2130970253};
    public static final int attrGroup6Index0 = 0;
    public static final int attrGroup6Index1 = 1;
    public static final int attrGroup6Index2 = 2;
    public static final int attrGroup6Index3 = 3;
    public static final int attrGroup6Index4 = 4;
    public static final int attrGroup6Index5 = 5;
    public static final int attrGroup6Index6 = 6;
    public static final int attrGroup6Index7 = 7;
    public static final int attrGroup6Index8 = 8;
    public static final int attrGroup6Index9 = 9;
    public static final int attrGroup6Index10 = 10;
    public static final int attrGroup6Index11 = 11;
    public static final int attrGroup6Index12 = 12;
    public static final int attrGroup6Index13 = 13;
    public static final int attrGroup6Index14 = 14;
    public static final int attrGroup6Index15 = 15;
    public static final int attrGroup6Index16 = 16;
    public static final int attrGroup6Index17 = 17;
    public static final int attrGroup6Index18 = 18;

    /**
     * Thirty-eight values in two consecutive runs: 2130968845 to 2130968861 at positions 0 to 16,
     * and 2130968872 to 2130968892 at positions 17 to 37. Only fifteen positions get a constant.
     */
    public static final int[] attrGroup7 = {2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892};
    /**
     * Every named position in this array holds a value that attrGroup5 does not contain; Index5
     * and Index6 are 2130968850 and 2130968851. Positions whose values attrGroup5 also holds (0–4,
     * 7–13, 20–26, 28, 32 and 37) get no constant here, and neither does position 18.
     */
    public static final int attrGroup7Index5 = 5;
    public static final int attrGroup7Index6 = 6;
    /**
     * Index14, Index15 and Index16 select 2130968859, 2130968860 and 2130968861, which close the
     * first run. Index17 starts the second run at 2130968872.
     */
    public static final int attrGroup7Index14 = 14;
    public static final int attrGroup7Index15 = 15;
    public static final int attrGroup7Index16 = 16;
    public static final int attrGroup7Index17 = 17;
    /**
     * Index19 selects 2130968874. Position 18, which holds 2130968873 between the two named
     * positions, has no constant.
     */
    public static final int attrGroup7Index19 = 19;
    /**
     * Index27 selects 2130968882, and Index29 to Index31 select 2130968884 to 2130968886. The
     * values at positions 28 and 32, 2130968883 and 2130968887, are shared with attrGroup5 and
     * left unnamed.
     */
    public static final int attrGroup7Index27 = 27;
    public static final int attrGroup7Index29 = 29;
    public static final int attrGroup7Index30 = 30;
    public static final int attrGroup7Index31 = 31;
    /**
     * Index33 to Index36 select 2130968888 to 2130968891. Position 37, holding 2130968892, is the
     * last element and has no constant.
     */
    public static final int attrGroup7Index33 = 33;
    public static final int attrGroup7Index34 = 34;
    public static final int attrGroup7Index35 = 35;
    public static final int attrGroup7Index36 = 36;

    /**
     * Twenty-two values: 16842766 and 16842927, then twenty consecutive values from 2130968800.
     * For N of 2 or more, attrGroup8IndexN selects 2130968800 + (N − 2), so Index21 gives
     * 2130968819.
     */
    public static final int[] attrGroup8 = {16842766, 16842927, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819};
    /**
     * Position 0 holds 16842766. The same value opens attrGroup5 and attrGroup41 and sits at
     * position 1 of attrGroup29.
     */
    public static final int attrGroup8Index0 = 0;
    /**
     * Position 1 holds 16842927, which is also the sole value of attrGroup15.
     */
    public static final int attrGroup8Index1 = 1;
    public static final int attrGroup8Index2 = 2;
    public static final int attrGroup8Index3 = 3;
    public static final int attrGroup8Index4 = 4;
    public static final int attrGroup8Index5 = 5;
    public static final int attrGroup8Index6 = 6;
    public static final int attrGroup8Index7 = 7;
    public static final int attrGroup8Index8 = 8;
    public static final int attrGroup8Index9 = 9;
    public static final int attrGroup8Index10 = 10;
    public static final int attrGroup8Index11 = 11;
    public static final int attrGroup8Index12 = 12;
    public static final int attrGroup8Index13 = 13;
    public static final int attrGroup8Index14 = 14;
    public static final int attrGroup8Index15 = 15;
    public static final int attrGroup8Index16 = 16;
    public static final int attrGroup8Index17 = 17;
    public static final int attrGroup8Index18 = 18;
    public static final int attrGroup8Index19 = 19;
    public static final int attrGroup8Index20 = 20;
    public static final int attrGroup8Index21 = 21;

    /**
     * Six consecutive values, 2130968895 to 2130968900. attrGroup9Index0 to attrGroup9Index5
     * select them in order.
     */
    public static final int[] attrGroup9 = {2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900};
    public static final int attrGroup9Index0 = 0;
    public static final int attrGroup9Index1 = 1;
    public static final int attrGroup9Index2 = 2;
    public static final int attrGroup9Index3 = 3;
    public static final int attrGroup9Index4 = 4;
    public static final int attrGroup9Index5 = 5;

    /**
     * A one-element array, so 0 is the only position in range. Indexing the Java array at any
     * other position throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrGroup10 = {16843173};
    public static final int attrGroup10Index0 = 0;

    /**
     * Forty-six consecutive values, 2130969433 to 2130969478. attrGroup11IndexN selects 2130969433
     * + N; for example, Index20 gives 2130969453 and Index45 gives 2130969478.
     */
    public static final int[] attrGroup11 = {2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478};
    public static final int attrGroup11Index0 = 0;
    public static final int attrGroup11Index1 = 1;
    public static final int attrGroup11Index2 = 2;
    public static final int attrGroup11Index3 = 3;
    public static final int attrGroup11Index4 = 4;
    public static final int attrGroup11Index5 = 5;
    public static final int attrGroup11Index6 = 6;
    public static final int attrGroup11Index7 = 7;
    public static final int attrGroup11Index8 = 8;
    public static final int attrGroup11Index9 = 9;
    public static final int attrGroup11Index10 = 10;
    public static final int attrGroup11Index11 = 11;
    public static final int attrGroup11Index12 = 12;
    public static final int attrGroup11Index13 = 13;
    public static final int attrGroup11Index14 = 14;
    public static final int attrGroup11Index15 = 15;
    public static final int attrGroup11Index16 = 16;
    public static final int attrGroup11Index17 = 17;
    public static final int attrGroup11Index18 = 18;
    public static final int attrGroup11Index19 = 19;
    public static final int attrGroup11Index20 = 20;
    public static final int attrGroup11Index21 = 21;
    public static final int attrGroup11Index22 = 22;
    public static final int attrGroup11Index23 = 23;
    public static final int attrGroup11Index24 = 24;
    public static final int attrGroup11Index25 = 25;
    public static final int attrGroup11Index26 = 26;
    public static final int attrGroup11Index27 = 27;
    public static final int attrGroup11Index28 = 28;
    public static final int attrGroup11Index29 = 29;
    public static final int attrGroup11Index30 = 30;
    public static final int attrGroup11Index31 = 31;
    public static final int attrGroup11Index32 = 32;
    public static final int attrGroup11Index33 = 33;
    public static final int attrGroup11Index34 = 34;
    public static final int attrGroup11Index35 = 35;
    /**
     * The run of constants jumps from Index35 to Index37. Position 36 still holds 2130969469 and
     * is what keeps Index37 to Index45 aligned with their values.
     */
    public static final int attrGroup11Index37 = 37;
    public static final int attrGroup11Index38 = 38;
    public static final int attrGroup11Index39 = 39;
    public static final int attrGroup11Index40 = 40;
    public static final int attrGroup11Index41 = 41;
    public static final int attrGroup11Index42 = 42;
    public static final int attrGroup11Index43 = 43;
    public static final int attrGroup11Index44 = 44;
    public static final int attrGroup11Index45 = 45;

    /**
     * Five values: 16843026 and 16843073, then 2130969480 to 2130969482. 16843026 is also position
     * 0 of attrGroup37, attrGroup38 and attrGroup39.
     */
    public static final int[] attrGroup12 = {16843026, 16843073, 2130969480, 2130969481, 2130969482};
    public static final int attrGroup12Index0 = 0;
    public static final int attrGroup12Index1 = 1;
    public static final int attrGroup12Index2 = 2;
    public static final int attrGroup12Index3 = 3;
    public static final int attrGroup12Index4 = 4;

    /**
     * Three values that start the same way as attrGroup18, attrGroup19 and attrGroup25. Position 0
     * is 2130969864 in all four of those arrays, and position 1 is 2130969866 in the three that
     * have it. Position 2 differs, though: 2130970212 here but 2130970091 in attrGroup25.
     */
    public static final int[] attrGroup13 = {2130969864, 2130969866, 2130970212};
    public static final int attrGroup13Index0 = 0;
    public static final int attrGroup13Index1 = 1;
    public static final int attrGroup13Index2 = 2;

    /**
     * Eight consecutive values, 2130969615 to 2130969622. attrGroup14IndexN selects 2130969615 +
     * N.
     */
    public static final int[] attrGroup14 = {2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622};
    public static final int attrGroup14Index0 = 0;
    public static final int attrGroup14Index1 = 1;
    public static final int attrGroup14Index2 = 2;
    public static final int attrGroup14Index3 = 3;
    public static final int attrGroup14Index4 = 4;
    public static final int attrGroup14Index5 = 5;
    public static final int attrGroup14Index6 = 6;
    public static final int attrGroup14Index7 = 7;

    /**
     * A one-element array holding 16842927, the value at position 1 of attrGroup8. Only position 0
     * is in range here.
     */
    public static final int[] attrGroup15 = {16842927};
    public static final int attrGroup15Index0 = 0;

    /**
     * Eighteen consecutive values, 2130969682 to 2130969699. attrGroup16IndexN selects 2130969682
     * + N, so Index17 gives 2130969699.
     */
    public static final int[] attrGroup16 = {2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699};
    public static final int attrGroup16Index0 = 0;
    public static final int attrGroup16Index1 = 1;
    public static final int attrGroup16Index2 = 2;
    public static final int attrGroup16Index3 = 3;
    public static final int attrGroup16Index4 = 4;
    public static final int attrGroup16Index5 = 5;
    public static final int attrGroup16Index6 = 6;
    public static final int attrGroup16Index7 = 7;
    public static final int attrGroup16Index8 = 8;
    public static final int attrGroup16Index9 = 9;
    public static final int attrGroup16Index10 = 10;
    public static final int attrGroup16Index11 = 11;
    public static final int attrGroup16Index12 = 12;
    public static final int attrGroup16Index13 = 13;
    public static final int attrGroup16Index14 = 14;
    public static final int attrGroup16Index15 = 15;
    public static final int attrGroup16Index16 = 16;
    public static final int attrGroup16Index17 = 17;

    /**
     * Four values: 16842965, then 2130969839 to 2130969841. 16842965 is also position 1 of
     * attrGroup40.
     */
    public static final int[] attrGroup17 = {16842965, 2130969839, 2130969840, 2130969841};
    public static final int attrGroup17Index0 = 0;
    public static final int attrGroup17Index1 = 1;
    public static final int attrGroup17Index2 = 2;
    public static final int attrGroup17Index3 = 3;

    /**
     * A one-element array holding 2130969864. The same value is position 0 of attrGroup13,
     * attrGroup19 and attrGroup25, position 23 of attrGroup21, position 12 of attrGroup29 and
     * position 1 of attrGroup41.
     */
    public static final int[] attrGroup18 = {2130969864};
    public static final int attrGroup18Index0 = 0;

    /**
     * Two values, identical to the first two entries of attrGroup13 and attrGroup25. This array's
     * Index0 and Index1 therefore give the same values as those arrays' Index0 and Index1.
     */
    public static final int[] attrGroup19 = {2130969864, 2130969866};
    public static final int attrGroup19Index0 = 0;
    public static final int attrGroup19Index1 = 1;

    /**
     * Four values: 16843104, which is also position 7 of attrGroup29, then 2130969975 to
     * 2130969977.
     */
    public static final int[] attrGroup20 = {16843104, 2130969975, 2130969976, 2130969977};
    public static final int attrGroup20Index0 = 0;
    public static final int attrGroup20Index1 = 1;
    public static final int attrGroup20Index2 = 2;
    public static final int attrGroup20Index3 = 3;

    /**
     * Thirty-one ascending values, of which only twelve positions are named. Several of its values
     * also appear in attrGroup3 at other positions. For example, 2130969651 is position 19 here,
     * 11 in attrGroup3 and 10 in attrGroup29, so each constant is good only for its own array.
     */
    public static final int[] attrGroup21 = {16842804, 16842904, 16842964, 16842966, 16842968, 16843014, 16843071, 16843072, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130969117, 2130969399, 2130969647, 2130969649, 2130969651, 2130969652, 2130969655, 2130969656, 2130969864, 2130970067, 2130970175, 2130970213, 2130970224, 2130970365, 2130970366, 2130970591};
    public static final int attrGroup21Index0 = 0;
    public static final int attrGroup21Index1 = 1;
    /**
     * Position 2 (16842964) and position 5 (16843014) get no constant, so the named positions go
     * 0, 1, 3, 4, 6, 7.
     */
    public static final int attrGroup21Index3 = 3;
    public static final int attrGroup21Index4 = 4;
    public static final int attrGroup21Index6 = 6;
    public static final int attrGroup21Index7 = 7;
    /**
     * Index13 selects 2130968673, the first of the larger values. Positions 8–12, 14–18, 22, 24,
     * 25 and 27–30 stay unnamed but must remain in place to keep the named ones aligned.
     */
    public static final int attrGroup21Index13 = 13;
    /**
     * Index19 to Index21 select 2130969651, 2130969652 and 2130969655. These are the same three
     * values attrGroup3 names at positions 11 to 13.
     */
    public static final int attrGroup21Index19 = 19;
    public static final int attrGroup21Index20 = 20;
    public static final int attrGroup21Index21 = 21;
    /**
     * Index23 selects 2130969864, the sole value of attrGroup18.
     */
    public static final int attrGroup21Index23 = 23;
    /**
     * Index26 selects 2130970213, which is position 15 in attrGroup3, position 1 in attrGroup35
     * and position 14 in attrGroup29.
     */
    public static final int attrGroup21Index26 = 26;

    /**
     * Two consecutive values, 16843039 and 16843040, both named.
     */
    public static final int[] attrGroup22 = {16843039, 16843040};
    public static final int attrGroup22Index0 = 0;
    public static final int attrGroup22Index1 = 1;

    /**
     * Three values: 2130970045, then 2130970211 and 2130970212. The last two are the full contents
     * of attrGroup30, attrGroup31, attrGroup32 and attrGroup34, shifted one place along. As a
     * result, 2130970212 is Index2 here but Index1 in those arrays.
     */
    public static final int[] attrGroup23 = {2130970045, 2130970211, 2130970212};
    public static final int attrGroup23Index0 = 0;
    public static final int attrGroup23Index1 = 1;
    public static final int attrGroup23Index2 = 2;

    /**
     * Three consecutive values, 2130970101 to 2130970103, each named.
     */
    public static final int[] attrGroup24 = {2130970101, 2130970102, 2130970103};
    public static final int attrGroup24Index0 = 0;
    public static final int attrGroup24Index1 = 1;
    public static final int attrGroup24Index2 = 2;

    /**
     * Five values. The first two match attrGroup19, and the rest are 2130970091 to 2130970093, so
     * Index2 to Index4 select those three.
     */
    public static final int[] attrGroup25 = {2130969864, 2130969866, 2130970091, 2130970092, 2130970093};
    public static final int attrGroup25Index0 = 0;
    public static final int attrGroup25Index1 = 1;
    public static final int attrGroup25Index2 = 2;
    public static final int attrGroup25Index3 = 3;
    public static final int attrGroup25Index4 = 4;

    /**
     * Eleven values, of which seven positions are named: 2 (16843077) and 5 to 10. Positions 0, 1,
     * 3 and 4 hold values that stay unnamed.
     */
    public static final int[] attrGroup26 = {16842967, 16842969, 16843077, 16843699, 16843700, 2130970155, 2130970156, 2130970158, 2130970159, 2130970160, 2130970162};
    public static final int attrGroup26Index2 = 2;
    /**
     * Index5 and Index6 select 2130970155 and 2130970156. Index7 to Index9 select 2130970158 to
     * 2130970160, and Index10 selects 2130970162. The values 2130970157 and 2130970161 are not in
     * this array at all.
     */
    public static final int attrGroup26Index5 = 5;
    public static final int attrGroup26Index6 = 6;
    public static final int attrGroup26Index7 = 7;
    public static final int attrGroup26Index8 = 8;
    public static final int attrGroup26Index9 = 9;
    public static final int attrGroup26Index10 = 10;

    /**
     * Thirteen values: the eleven of attrGroup26 plus 2130970157 at position 7 and 2130970161 at
     * position 11. Adding them shifts later values. For example, 2130970158 is position 7 in
     * attrGroup26 but position 8 here, so attrGroup26Index7 used against this array would select
     * 2130970157 instead.
     */
    public static final int[] attrGroup27 = {16842967, 16842969, 16843077, 16843699, 16843700, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160, 2130970161, 2130970162};
    /**
     * Only the two positions whose values attrGroup26 lacks are named: Index7 selects 2130970157
     * and Index11 selects 2130970161.
     */
    public static final int attrGroup27Index7 = 7;
    public static final int attrGroup27Index11 = 11;

    /**
     * Six ascending values that end with 2130970365 and 2130970366, named here as Index4 and
     * Index5. The same pair is positions 17 and 18 of attrGroup3, 2 and 3 of attrGroup35, and 28
     * and 29 of attrGroup21.
     */
    public static final int[] attrGroup28 = {2130968901, 2130969709, 2130969964, 2130970180, 2130970365, 2130970366};
    public static final int attrGroup28Index0 = 0;
    public static final int attrGroup28Index1 = 1;
    public static final int attrGroup28Index2 = 2;
    public static final int attrGroup28Index3 = 3;
    public static final int attrGroup28Index4 = 4;
    public static final int attrGroup28Index5 = 5;

    /**
     * Fifteen values, every position named: ten smaller ones, then 2130969651, 2130969655,
     * 2130969864, 2130969866 and 2130970213. The last five also appear in other arrays at
     * different positions, such as 2130969864 at Index12 here but Index0 in attrGroup18.
     */
    public static final int[] attrGroup29 = {16842754, 16842766, 16842804, 16843041, 16843087, 16843093, 16843097, 16843104, 16843660, 16843883, 2130969651, 2130969655, 2130969864, 2130969866, 2130970213};
    public static final int attrGroup29Index0 = 0;
    public static final int attrGroup29Index1 = 1;
    public static final int attrGroup29Index2 = 2;
    public static final int attrGroup29Index3 = 3;
    public static final int attrGroup29Index4 = 4;
    public static final int attrGroup29Index5 = 5;
    public static final int attrGroup29Index6 = 6;
    /**
     * Index7 selects 16843104, the value attrGroup20 holds at position 0.
     */
    public static final int attrGroup29Index7 = 7;
    public static final int attrGroup29Index8 = 8;
    public static final int attrGroup29Index9 = 9;
    public static final int attrGroup29Index10 = 10;
    public static final int attrGroup29Index11 = 11;
    public static final int attrGroup29Index12 = 12;
    public static final int attrGroup29Index13 = 13;
    public static final int attrGroup29Index14 = 14;

    /**
     * Two values, 2130970211 and 2130970212. attrGroup31, attrGroup32 and attrGroup34 hold the
     * same two values in the same order. Their index constants are therefore equal in value, but
     * each array is a separate object, so writing to one does not change the others.
     */
    public static final int[] attrGroup30 = {2130970211, 2130970212};
    public static final int attrGroup30Index0 = 0;
    public static final int attrGroup30Index1 = 1;

    /**
     * Same contents as attrGroup30, declared as its own array object.
     */
    public static final int[] attrGroup31 = {2130970211, 2130970212};
    public static final int attrGroup31Index0 = 0;
    public static final int attrGroup31Index1 = 1;

    /**
     * Same contents as attrGroup30 and attrGroup31, declared as its own array object.
     */
    public static final int[] attrGroup32 = {2130970211, 2130970212};
    public static final int attrGroup32Index0 = 0;
    public static final int attrGroup32Index1 = 1;

    /**
     * Nine consecutive values, 2130970331 to 2130970339. attrGroup33IndexN selects 2130970331 + N.
     */
    public static final int[] attrGroup33 = {2130970331, 2130970332, 2130970333, 2130970334, 2130970335, 2130970336, 2130970337, 2130970338, 2130970339};
    public static final int attrGroup33Index0 = 0;
    public static final int attrGroup33Index1 = 1;
    public static final int attrGroup33Index2 = 2;
    public static final int attrGroup33Index3 = 3;
    public static final int attrGroup33Index4 = 4;
    public static final int attrGroup33Index5 = 5;
    public static final int attrGroup33Index6 = 6;
    public static final int attrGroup33Index7 = 7;
    public static final int attrGroup33Index8 = 8;

    /**
     * Same contents as attrGroup30, attrGroup31 and attrGroup32, declared as its own array object.
     */
    public static final int[] attrGroup34 = {2130970211, 2130970212};
    public static final int attrGroup34Index0 = 0;
    public static final int attrGroup34Index1 = 1;

    /**
     * Four values, each also found in attrGroup3: 2130969531 at position 10, 2130970213 at 15,
     * 2130970365 at 17 and 2130970366 at 18. attrGroup35Index0 thus reads the value
     * attrGroup3Index10 reads, but only when each is used with its own array.
     */
    public static final int[] attrGroup35 = {2130969531, 2130970213, 2130970365, 2130970366};
    public static final int attrGroup35Index0 = 0;
    public static final int attrGroup35Index1 = 1;
    public static final int attrGroup35Index2 = 2;
    public static final int attrGroup35Index3 = 3;

    /**
     * Twenty-nine values, with constants only for positions 12 to 18. Those positions hold the
     * seven consecutive values 2130968865 to 2130968871, which no other array in this class
     * contains. The other twenty-two entries all appear in attrGroup5 as well.
     */
    public static final int[] attrGroup36 = {2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968883, 2130968887, 2130968892};
    /**
     * Index12 selects 2130968865, and each following constant adds one, up to Index18 selecting
     * 2130968871.
     */
    public static final int attrGroup36Index12 = 12;
    public static final int attrGroup36Index13 = 13;
    public static final int attrGroup36Index14 = 14;
    public static final int attrGroup36Index15 = 15;
    public static final int attrGroup36Index16 = 16;
    public static final int attrGroup36Index17 = 17;
    public static final int attrGroup36Index18 = 18;

    /**
     * Four values: 16843026, then 2130970304 to 2130970306. attrGroup38 and attrGroup39 repeat
     * exactly these values, so all three sets of index constants are equal in value.
     */
    public static final int[] attrGroup37 = {16843026, 2130970304, 2130970305, 2130970306};
    public static final int attrGroup37Index0 = 0;
    public static final int attrGroup37Index1 = 1;
    public static final int attrGroup37Index2 = 2;
    public static final int attrGroup37Index3 = 3;

    /**
     * Same contents as attrGroup37, declared as its own array object.
     */
    public static final int[] attrGroup38 = {16843026, 2130970304, 2130970305, 2130970306};
    public static final int attrGroup38Index0 = 0;
    public static final int attrGroup38Index1 = 1;
    public static final int attrGroup38Index2 = 2;
    public static final int attrGroup38Index3 = 3;

    /**
     * Same contents as attrGroup37 and attrGroup38, declared as its own array object.
     */
    public static final int[] attrGroup39 = {16843026, 2130970304, 2130970305, 2130970306};
    public static final int attrGroup39Index0 = 0;
    public static final int attrGroup39Index1 = 1;
    public static final int attrGroup39Index2 = 2;
    public static final int attrGroup39Index3 = 3;

    /**
     * Twenty-seven values: six smaller ones, 2130969866, then twenty consecutive values from
     * 2130970387. For N of 7 or more, attrGroup40IndexN selects 2130970387 + (N − 7); for example,
     * Index26 gives 2130970406.
     */
    public static final int[] attrGroup40 = {16842754, 16842965, 16842967, 16842969, 16843699, 16843700, 2130969866, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395, 2130970396, 2130970397, 2130970398, 2130970399, 2130970400, 2130970401, 2130970402, 2130970403, 2130970404, 2130970405, 2130970406};
    public static final int attrGroup40Index0 = 0;
    /**
     * Index1 selects 16842965, which is position 0 of attrGroup17.
     */
    public static final int attrGroup40Index1 = 1;
    public static final int attrGroup40Index2 = 2;
    public static final int attrGroup40Index3 = 3;
    public static final int attrGroup40Index4 = 4;
    public static final int attrGroup40Index5 = 5;
    /**
     * Index6 selects 2130969866, which is position 1 in attrGroup13, attrGroup19 and attrGroup25
     * and position 13 in attrGroup29.
     */
    public static final int attrGroup40Index6 = 6;
    public static final int attrGroup40Index7 = 7;
    public static final int attrGroup40Index8 = 8;
    public static final int attrGroup40Index9 = 9;
    public static final int attrGroup40Index10 = 10;
    public static final int attrGroup40Index11 = 11;
    public static final int attrGroup40Index12 = 12;
    public static final int attrGroup40Index13 = 13;
    public static final int attrGroup40Index14 = 14;
    public static final int attrGroup40Index15 = 15;
    public static final int attrGroup40Index16 = 16;
    public static final int attrGroup40Index17 = 17;
    public static final int attrGroup40Index18 = 18;
    public static final int attrGroup40Index19 = 19;
    public static final int attrGroup40Index20 = 20;
    public static final int attrGroup40Index21 = 21;
    public static final int attrGroup40Index22 = 22;
    public static final int attrGroup40Index23 = 23;
    public static final int attrGroup40Index24 = 24;
    public static final int attrGroup40Index25 = 25;
    public static final int attrGroup40Index26 = 26;

    /**
     * Four values: 16842766, 2130969864, 2130970329 and 2130970330. The first two are shared with
     * several other arrays, where they sit at different positions.
     */
    public static final int[] attrGroup41 = {16842766, 2130969864, 2130970329, 2130970330};
    public static final int attrGroup41Index0 = 0;
    public static final int attrGroup41Index1 = 1;
    public static final int attrGroup41Index2 = 2;
    public static final int attrGroup41Index3 = 3;

    /**
     * Five consecutive values, 2130970205 to 2130970209. attrGroup42IndexN selects 2130970205 + N.
     */
    public static final int[] attrGroup42 = {2130970205, 2130970206, 2130970207, 2130970208, 2130970209};
    public static final int attrGroup42Index0 = 0;
    public static final int attrGroup42Index1 = 1;
    public static final int attrGroup42Index2 = 2;
    public static final int attrGroup42Index3 = 3;
    public static final int attrGroup42Index4 = 4;

    /**
     * A one-element array, so 0 is its only valid position.
     */
    public static final int[] attrGroup43 = {2130970530};
    public static final int attrGroup43Index0 = 0;

    /**
     * Ten consecutive values, 2130970667 to 2130970676. attrGroup44IndexN selects 2130970667 + N,
     * so Index9 gives 2130970676.
     */
    public static final int[] attrGroup44 = {2130970667, 2130970668, 2130970669, 2130970670, 2130970671, 2130970672, 2130970673, 2130970674, 2130970675, 2130970676};
    public static final int attrGroup44Index0 = 0;
    public static final int attrGroup44Index1 = 1;
    public static final int attrGroup44Index2 = 2;
    public static final int attrGroup44Index3 = 3;
    public static final int attrGroup44Index4 = 4;
    public static final int attrGroup44Index5 = 5;
    public static final int attrGroup44Index6 = 6;
    public static final int attrGroup44Index7 = 7;
    public static final int attrGroup44Index8 = 8;
    public static final int attrGroup44Index9 = 9;

    // Styleables of the views that read them here (BadgeView, EditTextLayout, ChipArea, ...), from R.
    public static final int[] LoaderDrawable = com.obsazo.taxi.rides.R.styleable.LoaderDrawable;
    /**
     * From here on, each array field refers to the same array object as its R counterpart rather
     * than a copy, and each int takes its value from the matching R constant. These values
     * therefore follow whatever the resource build generates. BadgeLayout's six upper-case
     * constants are positions in BadgeLayout only.
     */
    public static final int[] BadgeLayout = com.obsazo.taxi.rides.R.styleable.BadgeLayout;
    public static final int ANCHOR_PERCENT_X = com.obsazo.taxi.rides.R.styleable.BadgeLayout_anchorPercentX;
    public static final int ANCHOR_PERCENT_Y = com.obsazo.taxi.rides.R.styleable.BadgeLayout_anchorPercentY;
    public static final int ORIGIN_PERCENT_X = com.obsazo.taxi.rides.R.styleable.BadgeLayout_originPercentX;
    public static final int ORIGIN_PERCENT_Y = com.obsazo.taxi.rides.R.styleable.BadgeLayout_originPercentY;
    public static final int OFFSET_X = com.obsazo.taxi.rides.R.styleable.BadgeLayout_offsetX;
    public static final int OFFSET_Y = com.obsazo.taxi.rides.R.styleable.BadgeLayout_offsetY;
    /**
     * The attr-prefixed names from attrMinWidth to attrEndIcon are positions in BadgeView. Further
     * down, attrAnimationDuration and attrMaxWidth are positions in other arrays, so the prefix
     * alone does not tell which array an index goes with.
     */
    public static final int[] BadgeView = com.obsazo.taxi.rides.R.styleable.BadgeView;
    public static final int attrMinWidth = com.obsazo.taxi.rides.R.styleable.BadgeView_minWidth;
    public static final int attrMinHeight = com.obsazo.taxi.rides.R.styleable.BadgeView_minHeight;
    public static final int attrPaddingStart = com.obsazo.taxi.rides.R.styleable.BadgeView_paddingStart;
    public static final int attrPaddingTop = com.obsazo.taxi.rides.R.styleable.BadgeView_paddingTop;
    public static final int attrPaddingEnd = com.obsazo.taxi.rides.R.styleable.BadgeView_paddingEnd;
    public static final int attrPaddingBottom = com.obsazo.taxi.rides.R.styleable.BadgeView_paddingBottom;
    /**
     * attrShapeAppearance belongs to BadgeView. The shapeAppearance constant further down is
     * RoundIconView's, and neither is a valid position in the other array.
     */
    public static final int attrShapeAppearance = com.obsazo.taxi.rides.R.styleable.BadgeView_shapeAppearance;
    public static final int attrFillColor = com.obsazo.taxi.rides.R.styleable.BadgeView_fillColor;
    public static final int attrStrokeWidth = com.obsazo.taxi.rides.R.styleable.BadgeView_strokeWidth;
    public static final int attrStrokeColor = com.obsazo.taxi.rides.R.styleable.BadgeView_strokeColor;
    /**
     * attrShadowStyle indexes BadgeView. Navbar_shadowStyle, shadowStyle (BannerView) and the four
     * view, constraint, frame and linear shadow-style constants are separate positions, each in
     * its own array.
     */
    public static final int attrShadowStyle = com.obsazo.taxi.rides.R.styleable.BadgeView_shadowStyle;
    public static final int attrIconSize = com.obsazo.taxi.rides.R.styleable.BadgeView_iconSize;
    /**
     * attrIconPadding is BadgeView's position. EditTextLayout_iconPadding and the bare iconPadding
     * (RoundIconView) come from different R constants and must not be swapped.
     */
    public static final int attrIconPadding = com.obsazo.taxi.rides.R.styleable.BadgeView_iconPadding;
    public static final int attrIconTint = com.obsazo.taxi.rides.R.styleable.BadgeView_iconTint;
    public static final int attrTextAppearance = com.obsazo.taxi.rides.R.styleable.BadgeView_textAppearance;
    public static final int attrTextColor = com.obsazo.taxi.rides.R.styleable.BadgeView_textColor;
    /**
     * attrStartIcon and attrEndIcon index BadgeView. The bare startIcon and endIcon further down
     * index CellLayout instead.
     */
    public static final int attrStartIcon = com.obsazo.taxi.rides.R.styleable.BadgeView_startIcon;
    public static final int attrEndIcon = com.obsazo.taxi.rides.R.styleable.BadgeView_endIcon;
    /**
     * Two arrays are declared back to back here. The four refreshLayout* positions that follow
     * spinnerAttrs all belong to refreshLayoutAttrs, not to spinnerAttrs.
     */
    public static final int[] refreshLayoutAttrs = com.obsazo.taxi.rides.R.styleable.refreshLayoutAttrs;
    public static final int[] spinnerAttrs = com.obsazo.taxi.rides.R.styleable.spinnerAttrs;
    public static final int refreshLayoutEnabled = com.obsazo.taxi.rides.R.styleable.refreshLayoutAttrs_enabled;
    public static final int refreshLayoutDirection = com.obsazo.taxi.rides.R.styleable.refreshLayoutAttrs_direction;
    public static final int refreshLayoutIndicatorStyle = com.obsazo.taxi.rides.R.styleable.refreshLayoutAttrs_indicatorStyle;
    public static final int refreshLayoutIndicatorPadding = com.obsazo.taxi.rides.R.styleable.refreshLayoutAttrs_indicatorPadding;
    /**
     * Every constant from here down to EditTextLayout_counterTextColor carries the EditTextLayout_
     * prefix, so its pairing with this array shows in its name.
     */
    public static final int[] EditTextLayout = com.obsazo.taxi.rides.R.styleable.EditTextLayout;
    public static final int EditTextLayout_compact = com.obsazo.taxi.rides.R.styleable.EditTextLayout_compact;
    public static final int EditTextLayout_labelAnimationEnabled = com.obsazo.taxi.rides.R.styleable.EditTextLayout_labelAnimationEnabled;
    public static final int EditTextLayout_inputPaddingTop = com.obsazo.taxi.rides.R.styleable.EditTextLayout_inputPaddingTop;
    public static final int EditTextLayout_inputPaddingBottom = com.obsazo.taxi.rides.R.styleable.EditTextLayout_inputPaddingBottom;
    public static final int EditTextLayout_boxPaddingStart = com.obsazo.taxi.rides.R.styleable.EditTextLayout_boxPaddingStart;
    public static final int EditTextLayout_boxPaddingEnd = com.obsazo.taxi.rides.R.styleable.EditTextLayout_boxPaddingEnd;
    public static final int EditTextLayout_boxMinHeight = com.obsazo.taxi.rides.R.styleable.EditTextLayout_boxMinHeight;
    public static final int EditTextLayout_boxFillColor = com.obsazo.taxi.rides.R.styleable.EditTextLayout_boxFillColor;
    public static final int EditTextLayout_boxStrokeColor = com.obsazo.taxi.rides.R.styleable.EditTextLayout_boxStrokeColor;
    public static final int EditTextLayout_boxStrokeWidth = com.obsazo.taxi.rides.R.styleable.EditTextLayout_boxStrokeWidth;
    public static final int EditTextLayout_boxCornerRadius = com.obsazo.taxi.rides.R.styleable.EditTextLayout_boxCornerRadius;
    public static final int EditTextLayout_labelTextAppearance = com.obsazo.taxi.rides.R.styleable.EditTextLayout_labelTextAppearance;
    public static final int EditTextLayout_labelMarginTop = com.obsazo.taxi.rides.R.styleable.EditTextLayout_labelMarginTop;
    public static final int EditTextLayout_labelMarginBottom = com.obsazo.taxi.rides.R.styleable.EditTextLayout_labelMarginBottom;
    public static final int EditTextLayout_labelMarginStart = com.obsazo.taxi.rides.R.styleable.EditTextLayout_labelMarginStart;
    public static final int EditTextLayout_labelMarginEnd = com.obsazo.taxi.rides.R.styleable.EditTextLayout_labelMarginEnd;
    public static final int EditTextLayout_labelTextColor = com.obsazo.taxi.rides.R.styleable.EditTextLayout_labelTextColor;
    public static final int EditTextLayout_required = com.obsazo.taxi.rides.R.styleable.EditTextLayout_required;
    public static final int EditTextLayout_label = com.obsazo.taxi.rides.R.styleable.EditTextLayout_label;
    public static final int EditTextLayout_inputTextAppearance = com.obsazo.taxi.rides.R.styleable.EditTextLayout_inputTextAppearance;
    public static final int EditTextLayout_inputTextColor = com.obsazo.taxi.rides.R.styleable.EditTextLayout_inputTextColor;
    public static final int EditTextLayout_hintTextColor = com.obsazo.taxi.rides.R.styleable.EditTextLayout_hintTextColor;
    public static final int EditTextLayout_inputViewId = com.obsazo.taxi.rides.R.styleable.EditTextLayout_inputViewId;
    public static final int EditTextLayout_startIconTint = com.obsazo.taxi.rides.R.styleable.EditTextLayout_startIconTint;
    /**
     * EditTextLayout_iconSize indexes EditTextLayout, whereas attrIconSize indexes BadgeView. The
     * names match, but the positions come from different R constants.
     */
    public static final int EditTextLayout_iconSize = com.obsazo.taxi.rides.R.styleable.EditTextLayout_iconSize;
    public static final int EditTextLayout_iconPadding = com.obsazo.taxi.rides.R.styleable.EditTextLayout_iconPadding;
    public static final int EditTextLayout_iconGravity = com.obsazo.taxi.rides.R.styleable.EditTextLayout_iconGravity;
    public static final int EditTextLayout_startViewId = com.obsazo.taxi.rides.R.styleable.EditTextLayout_startViewId;
    public static final int EditTextLayout_startDrawable = com.obsazo.taxi.rides.R.styleable.EditTextLayout_startDrawable;
    public static final int EditTextLayout_endIconTint = com.obsazo.taxi.rides.R.styleable.EditTextLayout_endIconTint;
    public static final int EditTextLayout_clearIconTint = com.obsazo.taxi.rides.R.styleable.EditTextLayout_clearIconTint;
    public static final int EditTextLayout_passwordIconTint = com.obsazo.taxi.rides.R.styleable.EditTextLayout_passwordIconTint;
    /**
     * Two boolean-sounding flags, hasClearButton here and hasCounter further on, are read by
     * position from this same array, like all the other EditTextLayout_ constants.
     */
    public static final int EditTextLayout_hasClearButton = com.obsazo.taxi.rides.R.styleable.EditTextLayout_hasClearButton;
    public static final int EditTextLayout_endViewId = com.obsazo.taxi.rides.R.styleable.EditTextLayout_endViewId;
    public static final int EditTextLayout_endDrawable = com.obsazo.taxi.rides.R.styleable.EditTextLayout_endDrawable;
    public static final int EditTextLayout_helpTextAppearance = com.obsazo.taxi.rides.R.styleable.EditTextLayout_helpTextAppearance;
    public static final int EditTextLayout_helpMarginTop = com.obsazo.taxi.rides.R.styleable.EditTextLayout_helpMarginTop;
    public static final int EditTextLayout_helpMarginBottom = com.obsazo.taxi.rides.R.styleable.EditTextLayout_helpMarginBottom;
    public static final int EditTextLayout_helpMarginStart = com.obsazo.taxi.rides.R.styleable.EditTextLayout_helpMarginStart;
    public static final int EditTextLayout_helpMarginEnd = com.obsazo.taxi.rides.R.styleable.EditTextLayout_helpMarginEnd;
    public static final int EditTextLayout_helpTextColor = com.obsazo.taxi.rides.R.styleable.EditTextLayout_helpTextColor;
    public static final int EditTextLayout_helpText = com.obsazo.taxi.rides.R.styleable.EditTextLayout_helpText;
    public static final int EditTextLayout_hasCounter = com.obsazo.taxi.rides.R.styleable.EditTextLayout_hasCounter;
    public static final int EditTextLayout_counterTextAppearance = com.obsazo.taxi.rides.R.styleable.EditTextLayout_counterTextAppearance;
    public static final int EditTextLayout_counterTextColor = com.obsazo.taxi.rides.R.styleable.EditTextLayout_counterTextColor;
    /**
     * The short, unprefixed names from width to loading are positions in RoundIconView only.
     * Constants such as ChipArea_enabled, StatusView_icon and StatusView_loading carry similar
     * attribute names but are separate positions for other arrays.
     */
    public static final int[] RoundIconView = com.obsazo.taxi.rides.R.styleable.RoundIconView;
    public static final int width = com.obsazo.taxi.rides.R.styleable.RoundIconView_width;
    public static final int height = com.obsazo.taxi.rides.R.styleable.RoundIconView_height;
    public static final int backgroundTint = com.obsazo.taxi.rides.R.styleable.RoundIconView_backgroundTint;
    public static final int textMaxLength = com.obsazo.taxi.rides.R.styleable.RoundIconView_textMaxLength;
    public static final int textStyle = com.obsazo.taxi.rides.R.styleable.RoundIconView_textStyle;
    public static final int uppercase = com.obsazo.taxi.rides.R.styleable.RoundIconView_uppercase;
    public static final int iconPadding = com.obsazo.taxi.rides.R.styleable.RoundIconView_iconPadding;
    public static final int iconTint = com.obsazo.taxi.rides.R.styleable.RoundIconView_iconTint;
    public static final int shapeAppearance = com.obsazo.taxi.rides.R.styleable.RoundIconView_shapeAppearance;
    public static final int loadingStyle = com.obsazo.taxi.rides.R.styleable.RoundIconView_loadingStyle;
    public static final int enabled = com.obsazo.taxi.rides.R.styleable.RoundIconView_enabled;
    public static final int imageTint = com.obsazo.taxi.rides.R.styleable.RoundIconView_imageTint;
    public static final int text = com.obsazo.taxi.rides.R.styleable.RoundIconView_text;
    public static final int icon = com.obsazo.taxi.rides.R.styleable.RoundIconView_icon;
    public static final int loading = com.obsazo.taxi.rides.R.styleable.RoundIconView_loading;
    /**
     * linearLayoutAttrs, constraintLayoutAttrs and frameLayoutAttrs each get the same four
     * positions: colorFrom, colorTo, duration and animationEnabled. The linear and frame sets
     * carry a prefix; the constraint set uses the bare names colorFromAttr to
     * animationEnabledAttr.
     */
    public static final int[] linearLayoutAttrs = com.obsazo.taxi.rides.R.styleable.linearLayoutAttrs;
    public static final int linearColorFromAttr = com.obsazo.taxi.rides.R.styleable.linearLayoutAttrs_colorFrom;
    public static final int linearColorToAttr = com.obsazo.taxi.rides.R.styleable.linearLayoutAttrs_colorTo;
    public static final int linearDurationAttr = com.obsazo.taxi.rides.R.styleable.linearLayoutAttrs_duration;
    public static final int linearAnimationEnabledAttr = com.obsazo.taxi.rides.R.styleable.linearLayoutAttrs_animationEnabled;
    /**
     * The unprefixed colorFromAttr, colorToAttr, durationAttr and animationEnabledAttr below
     * belong to constraintLayoutAttrs, not to either of the other two layout arrays.
     */
    public static final int[] constraintLayoutAttrs = com.obsazo.taxi.rides.R.styleable.constraintLayoutAttrs;
    public static final int colorFromAttr = com.obsazo.taxi.rides.R.styleable.constraintLayoutAttrs_colorFrom;
    public static final int colorToAttr = com.obsazo.taxi.rides.R.styleable.constraintLayoutAttrs_colorTo;
    public static final int durationAttr = com.obsazo.taxi.rides.R.styleable.constraintLayoutAttrs_duration;
    public static final int animationEnabledAttr = com.obsazo.taxi.rides.R.styleable.constraintLayoutAttrs_animationEnabled;
    /**
     * frameColorFromAttr to frameAnimationEnabledAttr index frameLayoutAttrs. Their values come
     * from separate R constants, so they cannot be assumed equal to the linear or constraint ones.
     */
    public static final int[] frameLayoutAttrs = com.obsazo.taxi.rides.R.styleable.frameLayoutAttrs;
    public static final int frameColorFromAttr = com.obsazo.taxi.rides.R.styleable.frameLayoutAttrs_colorFrom;
    public static final int frameColorToAttr = com.obsazo.taxi.rides.R.styleable.frameLayoutAttrs_colorTo;
    public static final int frameDurationAttr = com.obsazo.taxi.rides.R.styleable.frameLayoutAttrs_duration;
    public static final int frameAnimationEnabledAttr = com.obsazo.taxi.rides.R.styleable.frameLayoutAttrs_animationEnabled;
    /**
     * Navbar has three positions: shadowStyle, shadowAlpha and shadowRange. The Navbar_ prefix
     * keeps them apart from the other shadow constants in this class.
     */
    public static final int[] Navbar = com.obsazo.taxi.rides.R.styleable.Navbar;
    public static final int Navbar_shadowStyle = com.obsazo.taxi.rides.R.styleable.Navbar_shadowStyle;
    public static final int Navbar_shadowAlpha = com.obsazo.taxi.rides.R.styleable.Navbar_shadowAlpha;
    public static final int Navbar_shadowRange = com.obsazo.taxi.rides.R.styleable.Navbar_shadowRange;
    /**
     * AlarmView's five positions cover size, stroke width, corner radius, fill colour and stroke
     * colour. AlarmView_fillColor is a separate constant from BadgeView's attrFillColor.
     */
    public static final int[] AlarmView = com.obsazo.taxi.rides.R.styleable.AlarmView;
    public static final int AlarmView_size = com.obsazo.taxi.rides.R.styleable.AlarmView_size;
    public static final int AlarmView_strokeWidth = com.obsazo.taxi.rides.R.styleable.AlarmView_strokeWidth;
    public static final int AlarmView_cornerRadius = com.obsazo.taxi.rides.R.styleable.AlarmView_cornerRadius;
    public static final int AlarmView_fillColor = com.obsazo.taxi.rides.R.styleable.AlarmView_fillColor;
    public static final int AlarmView_strokeColor = com.obsazo.taxi.rides.R.styleable.AlarmView_strokeColor;
    /**
     * ChipArea names its help-text margins helpTextMarginTop and similar, whereas EditTextLayout
     * uses helpMarginTop. The two sets are separate positions even where the attributes look
     * alike.
     */
    public static final int[] ChipArea = com.obsazo.taxi.rides.R.styleable.ChipArea;
    public static final int ChipArea_gravity = com.obsazo.taxi.rides.R.styleable.ChipArea_gravity;
    public static final int ChipArea_error = com.obsazo.taxi.rides.R.styleable.ChipArea_error;
    public static final int ChipArea_enabled = com.obsazo.taxi.rides.R.styleable.ChipArea_enabled;
    public static final int ChipArea_chipSpacingHorizontal = com.obsazo.taxi.rides.R.styleable.ChipArea_chipSpacingHorizontal;
    public static final int ChipArea_chipSpacingVertical = com.obsazo.taxi.rides.R.styleable.ChipArea_chipSpacingVertical;
    public static final int ChipArea_singleLine = com.obsazo.taxi.rides.R.styleable.ChipArea_singleLine;
    public static final int ChipArea_singleSelection = com.obsazo.taxi.rides.R.styleable.ChipArea_singleSelection;
    public static final int ChipArea_selectionRequired = com.obsazo.taxi.rides.R.styleable.ChipArea_selectionRequired;
    public static final int ChipArea_helpTextAppearance = com.obsazo.taxi.rides.R.styleable.ChipArea_helpTextAppearance;
    public static final int ChipArea_helpTextMarginTop = com.obsazo.taxi.rides.R.styleable.ChipArea_helpTextMarginTop;
    public static final int ChipArea_helpTextMarginBottom = com.obsazo.taxi.rides.R.styleable.ChipArea_helpTextMarginBottom;
    public static final int ChipArea_helpTextMarginStart = com.obsazo.taxi.rides.R.styleable.ChipArea_helpTextMarginStart;
    public static final int ChipArea_helpTextMarginEnd = com.obsazo.taxi.rides.R.styleable.ChipArea_helpTextMarginEnd;
    public static final int ChipArea_helpTextColor = com.obsazo.taxi.rides.R.styleable.ChipArea_helpTextColor;
    public static final int ChipArea_helpText = com.obsazo.taxi.rides.R.styleable.ChipArea_helpText;
    public static final int ChipArea_labelTextAppearance = com.obsazo.taxi.rides.R.styleable.ChipArea_labelTextAppearance;
    public static final int ChipArea_labelMarginTop = com.obsazo.taxi.rides.R.styleable.ChipArea_labelMarginTop;
    public static final int ChipArea_labelMarginBottom = com.obsazo.taxi.rides.R.styleable.ChipArea_labelMarginBottom;
    public static final int ChipArea_labelMarginStart = com.obsazo.taxi.rides.R.styleable.ChipArea_labelMarginStart;
    public static final int ChipArea_labelMarginEnd = com.obsazo.taxi.rides.R.styleable.ChipArea_labelMarginEnd;
    public static final int ChipArea_labelTextColor = com.obsazo.taxi.rides.R.styleable.ChipArea_labelTextColor;
    public static final int ChipArea_label = com.obsazo.taxi.rides.R.styleable.ChipArea_label;
    /**
     * InChipGroup has a single position, InChipGroup_gravity, which is distinct from
     * ChipArea_gravity above.
     */
    public static final int[] InChipGroup = com.obsazo.taxi.rides.R.styleable.InChipGroup;
    public static final int InChipGroup_gravity = com.obsazo.taxi.rides.R.styleable.InChipGroup_gravity;
    /**
     * SkeletonCell's seven positions use bare names such as shapeStyle and titleVisible. They
     * index SkeletonCell only.
     */
    public static final int[] SkeletonCell = com.obsazo.taxi.rides.R.styleable.SkeletonCell;
    public static final int shapeStyle = com.obsazo.taxi.rides.R.styleable.SkeletonCell_shapeStyle;
    public static final int titleShapeHeight = com.obsazo.taxi.rides.R.styleable.SkeletonCell_titleShapeHeight;
    public static final int subtitleShapeHeight = com.obsazo.taxi.rides.R.styleable.SkeletonCell_subtitleShapeHeight;
    public static final int subtitlePercentWidth = com.obsazo.taxi.rides.R.styleable.SkeletonCell_subtitlePercentWidth;
    public static final int startViewVisible = com.obsazo.taxi.rides.R.styleable.SkeletonCell_startViewVisible;
    public static final int titleVisible = com.obsazo.taxi.rides.R.styleable.SkeletonCell_titleVisible;
    public static final int subtitleVisible = com.obsazo.taxi.rides.R.styleable.SkeletonCell_subtitleVisible;
    /**
     * The bare names from titleMaxLines to infoContentDescription are CellLayout positions.
     * StatusView_title, StatusView_subtitle and StatusView_titleTextAppearance are separate
     * constants for StatusView.
     */
    public static final int[] CellLayout = com.obsazo.taxi.rides.R.styleable.CellLayout;
    public static final int titleMaxLines = com.obsazo.taxi.rides.R.styleable.CellLayout_titleMaxLines;
    public static final int subtitleMaxLines = com.obsazo.taxi.rides.R.styleable.CellLayout_subtitleMaxLines;
    public static final int startIconTint = com.obsazo.taxi.rides.R.styleable.CellLayout_startIconTint;
    public static final int endIconTint = com.obsazo.taxi.rides.R.styleable.CellLayout_endIconTint;
    public static final int infoIconTint = com.obsazo.taxi.rides.R.styleable.CellLayout_infoIconTint;
    public static final int titleTextColor = com.obsazo.taxi.rides.R.styleable.CellLayout_titleTextColor;
    public static final int subtitleTextColor = com.obsazo.taxi.rides.R.styleable.CellLayout_subtitleTextColor;
    public static final int titleTextAppearance = com.obsazo.taxi.rides.R.styleable.CellLayout_titleTextAppearance;
    public static final int subtitleTextAppearance = com.obsazo.taxi.rides.R.styleable.CellLayout_subtitleTextAppearance;
    public static final int title = com.obsazo.taxi.rides.R.styleable.CellLayout_title;
    public static final int subtitle = com.obsazo.taxi.rides.R.styleable.CellLayout_subtitle;
    public static final int startIcon = com.obsazo.taxi.rides.R.styleable.CellLayout_startIcon;
    public static final int endIcon = com.obsazo.taxi.rides.R.styleable.CellLayout_endIcon;
    public static final int infoIcon = com.obsazo.taxi.rides.R.styleable.CellLayout_infoIcon;
    public static final int infoContentDescription = com.obsazo.taxi.rides.R.styleable.CellLayout_infoContentDescription;
    /**
     * progressButtonAttrs, floatingButtonAttrs and loadingButtonAttrs all have loaderStyle and
     * loading positions. Each array gets its own pair of constants, and these must be read from
     * the matching array.
     */
    public static final int[] progressButtonAttrs = com.obsazo.taxi.rides.R.styleable.progressButtonAttrs;
    public static final int progressButtonProgress = com.obsazo.taxi.rides.R.styleable.progressButtonAttrs_progress;
    public static final int progressButtonProgressMax = com.obsazo.taxi.rides.R.styleable.progressButtonAttrs_progressMax;
    public static final int progressButtonProgressColor = com.obsazo.taxi.rides.R.styleable.progressButtonAttrs_progressColor;
    public static final int progressButtonLoaderStyle = com.obsazo.taxi.rides.R.styleable.progressButtonAttrs_loaderStyle;
    public static final int progressButtonLoading = com.obsazo.taxi.rides.R.styleable.progressButtonAttrs_loading;
    public static final int[] floatingButtonAttrs = com.obsazo.taxi.rides.R.styleable.floatingButtonAttrs;
    public static final int floatingButtonLoading = com.obsazo.taxi.rides.R.styleable.floatingButtonAttrs_loading;
    public static final int floatingButtonLoaderStyle = com.obsazo.taxi.rides.R.styleable.floatingButtonAttrs_loaderStyle;
    public static final int floatingButtonShadowStyle = com.obsazo.taxi.rides.R.styleable.floatingButtonAttrs_shadowStyle;
    public static final int[] loadingButtonAttrs = com.obsazo.taxi.rides.R.styleable.loadingButtonAttrs;
    public static final int loadingButtonLoaderStyle = com.obsazo.taxi.rides.R.styleable.loadingButtonAttrs_loaderStyle;
    public static final int loadingButtonLoading = com.obsazo.taxi.rides.R.styleable.loadingButtonAttrs_loading;
    /**
     * PickerView has three highlight positions: colour, padding and radius.
     */
    public static final int[] PickerView = com.obsazo.taxi.rides.R.styleable.PickerView;
    public static final int PickerView_highlightColor = com.obsazo.taxi.rides.R.styleable.PickerView_highlightColor;
    public static final int PickerView_highlightPadding = com.obsazo.taxi.rides.R.styleable.PickerView_highlightPadding;
    public static final int PickerView_highlightRadius = com.obsazo.taxi.rides.R.styleable.PickerView_highlightRadius;
    /**
     * The bare names borderWidth, borderColor, overlap, styleId, maxCount and count are
     * RoundIconStackLayout positions only.
     */
    public static final int[] RoundIconStackLayout = com.obsazo.taxi.rides.R.styleable.RoundIconStackLayout;
    public static final int borderWidth = com.obsazo.taxi.rides.R.styleable.RoundIconStackLayout_borderWidth;
    public static final int borderColor = com.obsazo.taxi.rides.R.styleable.RoundIconStackLayout_borderColor;
    public static final int overlap = com.obsazo.taxi.rides.R.styleable.RoundIconStackLayout_overlap;
    public static final int styleId = com.obsazo.taxi.rides.R.styleable.RoundIconStackLayout_styleId;
    public static final int maxCount = com.obsazo.taxi.rides.R.styleable.RoundIconStackLayout_maxCount;
    public static final int count = com.obsazo.taxi.rides.R.styleable.RoundIconStackLayout_count;
    /**
     * DottedLine has one position, DottedLine_color.
     */
    public static final int[] DottedLine = com.obsazo.taxi.rides.R.styleable.DottedLine;
    public static final int DottedLine_color = com.obsazo.taxi.rides.R.styleable.DottedLine_color;
    /**
     * shadowViewAttrs, shadowConstraintLayoutAttrs, shadowFrameLayoutAttrs and
     * shadowLinearLayoutAttrs each get a shadowStyle and a shadowAlpha position. These are named
     * viewShadow*, constraintShadow*, frameShadow* and linearShadow* respectively.
     */
    public static final int[] shadowViewAttrs = com.obsazo.taxi.rides.R.styleable.shadowViewAttrs;
    public static final int viewShadowStyle = com.obsazo.taxi.rides.R.styleable.shadowViewAttrs_shadowStyle;
    public static final int viewShadowAlpha = com.obsazo.taxi.rides.R.styleable.shadowViewAttrs_shadowAlpha;
    public static final int[] shadowConstraintLayoutAttrs = com.obsazo.taxi.rides.R.styleable.shadowConstraintLayoutAttrs;
    public static final int constraintShadowStyle = com.obsazo.taxi.rides.R.styleable.shadowConstraintLayoutAttrs_shadowStyle;
    public static final int constraintShadowAlpha = com.obsazo.taxi.rides.R.styleable.shadowConstraintLayoutAttrs_shadowAlpha;
    public static final int[] shadowFrameLayoutAttrs = com.obsazo.taxi.rides.R.styleable.shadowFrameLayoutAttrs;
    public static final int frameShadowStyle = com.obsazo.taxi.rides.R.styleable.shadowFrameLayoutAttrs_shadowStyle;
    public static final int frameShadowAlpha = com.obsazo.taxi.rides.R.styleable.shadowFrameLayoutAttrs_shadowAlpha;
    public static final int[] shadowLinearLayoutAttrs = com.obsazo.taxi.rides.R.styleable.shadowLinearLayoutAttrs;
    public static final int linearShadowStyle = com.obsazo.taxi.rides.R.styleable.shadowLinearLayoutAttrs_shadowStyle;
    public static final int linearShadowAlpha = com.obsazo.taxi.rides.R.styleable.shadowLinearLayoutAttrs_shadowAlpha;
    /**
     * StatusView's constants all carry the StatusView_ prefix. They run from StatusView_iconStyle
     * to StatusView_loading.
     */
    public static final int[] StatusView = com.obsazo.taxi.rides.R.styleable.StatusView;
    public static final int StatusView_iconStyle = com.obsazo.taxi.rides.R.styleable.StatusView_iconStyle;
    public static final int StatusView_buttonStyle = com.obsazo.taxi.rides.R.styleable.StatusView_buttonStyle;
    public static final int StatusView_contentVerticalMargin = com.obsazo.taxi.rides.R.styleable.StatusView_contentVerticalMargin;
    public static final int StatusView_contentSpacing = com.obsazo.taxi.rides.R.styleable.StatusView_contentSpacing;
    public static final int StatusView_buttonSpacing = com.obsazo.taxi.rides.R.styleable.StatusView_buttonSpacing;
    public static final int StatusView_imageWidth = com.obsazo.taxi.rides.R.styleable.StatusView_imageWidth;
    public static final int StatusView_imageHeight = com.obsazo.taxi.rides.R.styleable.StatusView_imageHeight;
    public static final int StatusView_contentMaxWidth = com.obsazo.taxi.rides.R.styleable.StatusView_contentMaxWidth;
    public static final int StatusView_titleTextAppearance = com.obsazo.taxi.rides.R.styleable.StatusView_titleTextAppearance;
    public static final int StatusView_subtitleTextAppearance = com.obsazo.taxi.rides.R.styleable.StatusView_subtitleTextAppearance;
    public static final int StatusView_titleTextColor = com.obsazo.taxi.rides.R.styleable.StatusView_titleTextColor;
    public static final int StatusView_subtitleTextColor = com.obsazo.taxi.rides.R.styleable.StatusView_subtitleTextColor;
    /**
     * StatusView_padding and the four side paddings are five separate positions in StatusView, so
     * each is read independently of the others.
     */
    public static final int StatusView_padding = com.obsazo.taxi.rides.R.styleable.StatusView_padding;
    public static final int StatusView_paddingStart = com.obsazo.taxi.rides.R.styleable.StatusView_paddingStart;
    public static final int StatusView_paddingTop = com.obsazo.taxi.rides.R.styleable.StatusView_paddingTop;
    public static final int StatusView_paddingEnd = com.obsazo.taxi.rides.R.styleable.StatusView_paddingEnd;
    public static final int StatusView_paddingBottom = com.obsazo.taxi.rides.R.styleable.StatusView_paddingBottom;
    public static final int StatusView_buttonFullWidth = com.obsazo.taxi.rides.R.styleable.StatusView_buttonFullWidth;
    public static final int StatusView_contentFullWidth = com.obsazo.taxi.rides.R.styleable.StatusView_contentFullWidth;
    public static final int StatusView_icon = com.obsazo.taxi.rides.R.styleable.StatusView_icon;
    public static final int StatusView_image = com.obsazo.taxi.rides.R.styleable.StatusView_image;
    public static final int StatusView_title = com.obsazo.taxi.rides.R.styleable.StatusView_title;
    public static final int StatusView_subtitle = com.obsazo.taxi.rides.R.styleable.StatusView_subtitle;
    public static final int StatusView_buttonText = com.obsazo.taxi.rides.R.styleable.StatusView_buttonText;
    public static final int StatusView_iconContentDescription = com.obsazo.taxi.rides.R.styleable.StatusView_iconContentDescription;
    public static final int StatusView_imageContentDescription = com.obsazo.taxi.rides.R.styleable.StatusView_imageContentDescription;
    public static final int StatusView_loading = com.obsazo.taxi.rides.R.styleable.StatusView_loading;
    /**
     * The bare names from shadowStyle to closeIconTint are BannerView positions. shadowStyle in
     * particular is BannerView's, not BadgeView's attrShadowStyle or any of the shadow-array
     * constants.
     */
    public static final int[] BannerView = com.obsazo.taxi.rides.R.styleable.BannerView;
    public static final int shadowStyle = com.obsazo.taxi.rides.R.styleable.BannerView_shadowStyle;
    public static final int shadowEnabled = com.obsazo.taxi.rides.R.styleable.BannerView_shadowEnabled;
    public static final int bannerBackgroundTint = com.obsazo.taxi.rides.R.styleable.BannerView_bannerBackgroundTint;
    public static final int bannerImageSrc = com.obsazo.taxi.rides.R.styleable.BannerView_bannerImageSrc;
    public static final int startViewType = com.obsazo.taxi.rides.R.styleable.BannerView_startViewType;
    public static final int roundIconStyle = com.obsazo.taxi.rides.R.styleable.BannerView_roundIconStyle;
    public static final int roundIconBackgroundTint = com.obsazo.taxi.rides.R.styleable.BannerView_roundIconBackgroundTint;
    public static final int roundIcon = com.obsazo.taxi.rides.R.styleable.BannerView_roundIcon;
    public static final int topText = com.obsazo.taxi.rides.R.styleable.BannerView_topText;
    public static final int topTextAppearance = com.obsazo.taxi.rides.R.styleable.BannerView_topTextAppearance;
    public static final int topTextColor = com.obsazo.taxi.rides.R.styleable.BannerView_topTextColor;
    public static final int bottomText = com.obsazo.taxi.rides.R.styleable.BannerView_bottomText;
    public static final int bottomTextAppearance = com.obsazo.taxi.rides.R.styleable.BannerView_bottomTextAppearance;
    public static final int bottomTextColor = com.obsazo.taxi.rides.R.styleable.BannerView_bottomTextColor;
    public static final int endViewType = com.obsazo.taxi.rides.R.styleable.BannerView_endViewType;
    public static final int closeIconTint = com.obsazo.taxi.rides.R.styleable.BannerView_closeIconTint;
    /**
     * These five attr-prefixed constants index expandableLayoutAttrs, even though they share the
     * attr prefix with the BadgeView constants.
     */
    public static final int[] expandableLayoutAttrs = com.obsazo.taxi.rides.R.styleable.expandableLayoutAttrs;
    public static final int attrAnimationDuration = com.obsazo.taxi.rides.R.styleable.expandableLayoutAttrs_animationDuration;
    public static final int attrAnimationInterpolator = com.obsazo.taxi.rides.R.styleable.expandableLayoutAttrs_animationInterpolator;
    public static final int attrAutoWidth = com.obsazo.taxi.rides.R.styleable.expandableLayoutAttrs_autoWidth;
    public static final int attrAutoHeight = com.obsazo.taxi.rides.R.styleable.expandableLayoutAttrs_autoHeight;
    public static final int attrContentId = com.obsazo.taxi.rides.R.styleable.expandableLayoutAttrs_contentId;
    /**
     * attrMaxWidth and attrMaxHeight index maxSizeLinearLayoutAttrs. They are unrelated to
     * BadgeView's attrMinWidth and attrMinHeight.
     */
    public static final int[] maxSizeLinearLayoutAttrs = com.obsazo.taxi.rides.R.styleable.maxSizeLinearLayoutAttrs;
    public static final int attrMaxWidth = com.obsazo.taxi.rides.R.styleable.maxSizeLinearLayoutAttrs_maxWidth;
    public static final int attrMaxHeight = com.obsazo.taxi.rides.R.styleable.maxSizeLinearLayoutAttrs_maxHeight;
    /**
     * LoaderView has one position, LoaderView_loaderStyle, which is separate from the loaderStyle
     * positions of the three button arrays.
     */
    public static final int[] LoaderView = com.obsazo.taxi.rides.R.styleable.LoaderView;
    public static final int LoaderView_loaderStyle = com.obsazo.taxi.rides.R.styleable.LoaderView_loaderStyle;
    // end of the styleables
}

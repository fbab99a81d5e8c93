/*
 * Builds a fixed table of country records, then answers three kinds of lookup against it: by one
 * int, by membership in an int array, and by a two-letter string compared without regard to case.
 * The private constructor runs once, through the static final instance, and appends every row. It
 * then sorts the list, and SortedList calls back into compare to order the rows, which hands each
 * comparison to Country.compareTo. Each find method walks that sorted list from index 0 and
 * returns the first match, or null. Where several rows share a value, the sort order alone decides
 * which row callers get.
 */
package unnamed;

/**
 * Singleton table of Country entries, built and sorted once. Its public API is the three static find
 * methods; each is a linear scan that returns the first match or null. The registry is also the
 * ItemComparator handed to its own SortedList.
 */
public final class CountryRegistry implements ItemComparator {
    /**
     * Created during class initialization, so the first call to any find method builds and
     * sorts the whole table. The JVM runs that initialization once and makes the result visible to
     * every thread that later uses the class.
     */
    private static final CountryRegistry instance = new CountryRegistry();

    /**
     * The list receives this registry as its comparator, so every ordering decision made during
     * sort goes through compare below. Only the constructor adds to the list or sorts it, and the
     * field is private and final. After construction, every find method therefore walks the same
     * sequence of rows in the same order.
     */
    private final SortedList countries = new SortedList(this);

    /**
     * Runs once, as part of creating instance. Each row is built from a name, an int, a two-letter
     * and a three-letter code, an int array and three strings. The adds only append, so the order
     * of these calls does not decide the final order. The sort at the end decides it.
     */
    private CountryRegistry() {
        countries.add(new Country("Afghanistan", 4, "AF", "AFG", new int[] {412}, "00", "0", "93"));
        countries.add(new Country("Albania", 8, "AL", "ALB", new int[] {276}, "00", "0", "355"));
        // Antarctica is the first of many rows built with the array {-1}. The array lookup
        // compares plain ints, so a call with -1 does not come back empty. It stops at whichever
        // {-1} row sorts first, for example one of the island territories further down.
        countries.add(new Country("Antarctica", 10, "AQ", "ATA", new int[] {-1}, "00", "0", "672"));
        countries.add(new Country("Algeria", 12, "DZ", "DZA", new int[] {603}, "00", "7", "213"));
        countries.add(new Country("American Samoa", 16, "AS", "ASM", new int[] {544}, "011", "1", "1684"));
        countries.add(new Country("Andorra", 20, "AD", "AND", new int[] {213}, "00", "0", "376"));
        countries.add(new Country("Angola", 24, "AO", "AGO", new int[] {631}, "00", "0", "244"));
        countries.add(new Country("Antigua and Barbuda", 28, "AG", "ATG", new int[] {344}, "011", "1", "1268"));
        countries.add(new Country("Azerbaijan", 31, "AZ", "AZE", new int[] {400}, "00", "8", "994"));
        countries.add(new Country("Argentina", 32, "AR", "ARG", new int[] {722}, "00", "0", "54"));
        countries.add(new Country("Australia", 36, "AU", "AUS", new int[] {505}, "00", "0", "61"));
        countries.add(new Country("Austria", 40, "AT", "AUT", new int[] {232}, "00", "0", "43"));
        countries.add(new Country("Bahamas", 44, "BS", "BHS", new int[] {364}, "011", "1", "1242"));
        countries.add(new Country("Bahrain", 48, "BH", "BHR", new int[] {426}, "00", "", "973"));
        countries.add(new Country("Bangladesh", 50, "BD", "BGD", new int[] {470}, "00", "0", "880"));
        countries.add(new Country("Armenia", 51, "AM", "ARM", new int[] {283}, "00", "8", "374"));
        countries.add(new Country("Barbados", 52, "BB", "BRB", new int[] {342}, "011", "1", "1246"));
        countries.add(new Country("Belgium", 56, "BE", "BEL", new int[] {206}, "00", "0", "32"));
        countries.add(new Country("Bermuda", 60, "BM", "BMU", new int[] {350}, "011", "1", "1441"));
        countries.add(new Country("Bhutan", 64, "BT", "BTN", new int[] {402}, "00", "", "975"));
        countries.add(new Country("Bolivia", 68, "BO", "BOL", new int[] {736}, "00", "0", "591"));
        countries.add(new Country("Bosnia and Herzegovina", 70, "BA", "BIH", new int[] {218}, "00", "0", "387"));
        countries.add(new Country("Botswana", 72, "BW", "BWA", new int[] {652}, "00", "", "267"));
        countries.add(new Country("Bouvet Island", 74, "BV", "BVT", new int[] {-1}, "00", "", "47"));
        countries.add(new Country("Brazil", 76, "BR", "BRA", new int[] {724}, "00", "0", "55"));
        countries.add(new Country("Belize", 84, "BZ", "BLZ", new int[] {702}, "00", "0", "501"));
        countries.add(new Country("British Indian Ocean Territory", 86, "IO", "IOT", new int[] {-1}, "00", "", "246"));
        countries.add(new Country("Solomon Islands", 90, "SB", "SLB", new int[] {540}, "00", "", "677"));
        countries.add(new Country("Virgin Islands, British", 92, "VG", "VGB", new int[] {348}, "011", "1", "1284"));
        countries.add(new Country("Brunei Darussalam", 96, "BN", "BRN", new int[] {528}, "00", "0", "673"));
        countries.add(new Country("Bulgaria", 100, "BG", "BGR", new int[] {284}, "00", "0", "359"));
        countries.add(new Country("Myanmar", 104, "MM", "MMR", new int[] {414}, "00", "", "95"));
        countries.add(new Country("Burundi", 108, "BI", "BDI", new int[] {642}, "00", "", "257"));
        countries.add(new Country("Belarus", 112, "BY", "BLR", new int[] {257}, "810", "8", "375"));
        countries.add(new Country("Cambodia", 116, "KH", "KHM", new int[] {456}, "00", "0", "855"));
        countries.add(new Country("Cameroon", 120, "CM", "CMR", new int[] {624}, "00", "", "237"));
        countries.add(new Country("Canada", 124, "CA", "CAN", new int[] {302}, "011", "1", "1"));
        countries.add(new Country("Cape Verde", 132, "CV", "CPV", new int[] {625}, "0", "", "238"));
        countries.add(new Country("Cayman Islands", 136, "KY", "CYM", new int[] {346}, "011", "1", "1345"));
        countries.add(new Country("Central African Republic", 140, "CF", "CAF", new int[] {623}, "00", "", "236"));
        countries.add(new Country("Sri Lanka", 144, "LK", "LKA", new int[] {413}, "00", "0", "94"));
        countries.add(new Country("Chad", 148, "TD", "TCD", new int[] {622}, "15", "", "235"));
        countries.add(new Country("Chile", 152, "CL", "CHL", new int[] {730}, "00", "0", "56"));
        countries.add(new Country("China", 156, "CN", "CHN", new int[] {460}, "00", "0", "86"));
        countries.add(new Country("Taiwan", 158, "TW", "TWN", new int[] {466}, "00", "", "886"));
        countries.add(new Country("Christmas Island", 162, "CX", "CXR", new int[] {-1}, "00", "0", "61"));
        countries.add(new Country("Cocos Islands", 166, "CC", "CCK", new int[] {-1}, "00", "0", "61"));
        countries.add(new Country("Colombia", 170, "CO", "COL", new int[] {732}, "00", "0", "57"));
        countries.add(new Country("Comoros", 174, "KM", "COM", new int[] {654}, "00", "", "269"));
        countries.add(new Country("Mayotte", 175, "YT", "MYT", new int[] {-1}, "00", "", "269"));
        countries.add(new Country("Congo", 178, "CG", "COG", new int[] {629}, "00", "", "242"));
        countries.add(new Country("Congo Democratic Republic", 180, "CD", "COD", new int[] {630}, "00", "", "243"));
        countries.add(new Country("Cook Islands", 184, "CK", "COK", new int[] {548}, "00", "00", "682"));
        countries.add(new Country("Costa Rica", 188, "CR", "CRI", new int[] {712}, "00", "", "506"));
        countries.add(new Country("Croatia", 191, "HR", "HRV", new int[] {219}, "00", "0", "385"));
        countries.add(new Country("Cuba", 192, "CU", "CUB", new int[] {368}, "119", "0", "53"));
        countries.add(new Country("Cyprus", 196, "CY", "CYP", new int[] {280}, "00", "", "357"));
        countries.add(new Country("Czech Republic", 203, "CZ", "CZE", new int[] {230}, "00", "", "420"));
        countries.add(new Country("Benin", 204, "BJ", "BEN", new int[] {616}, "00", "", "229"));
        countries.add(new Country("Denmark", 208, "DK", "DNK", new int[] {238}, "00", "", "45"));
        countries.add(new Country("Dominica", 212, "DM", "DMA", new int[] {366}, "011", "1", "1767"));
        countries.add(new Country("Dominican Republic", 214, "DO", "DOM", new int[] {370}, "011", "1", "1"));
        countries.add(new Country("Ecuador", 218, "EC", "ECU", new int[] {740}, "00", "0", "593"));
        countries.add(new Country("El Salvador", 222, "SV", "SLV", new int[] {706}, "00", "", "503"));
        countries.add(new Country("Equatorial Guinea", 226, "GQ", "GNQ", new int[] {627}, "00", "", "240"));
        countries.add(new Country("Ethiopia", 231, "ET", "ETH", new int[] {636}, "00", "0", "251"));
        countries.add(new Country("Eritrea", 232, "ER", "ERI", new int[] {657}, "00", "0", "291"));
        countries.add(new Country("Estonia", 233, "EE", "EST", new int[] {248}, "00", "", "372"));
        countries.add(new Country("Faroe Islands", 234, "FO", "FRO", new int[] {288}, "00", "", "298"));
        countries.add(new Country("Falkland Islands", 238, "FK", "FLK", new int[] {750}, "00", "", "500"));
        countries.add(new Country("South Georgia and the South Sandwich Islands", 239, "GS", "SGS", new int[] {-1}, "810", "8", "995"));
        countries.add(new Country("Fiji", 242, "FJ", "FJI", new int[] {542}, "00", "", "679"));
        countries.add(new Country("Finland", 246, "FI", "FIN", new int[] {244}, "00", "0", "358"));
        countries.add(new Country("Aland Islands", 248, "AX", "ALA", new int[] {-1}, "00", "0", "358"));
        countries.add(new Country("France", 250, "FR", "FRA", new int[] {208}, "00", "0", "33"));
        countries.add(new Country("French Guiana", 254, "GF", "GUF", new int[] {742}, "011", "", "594"));
        countries.add(new Country("French Polynesia", 258, "PF", "PYF", new int[] {547}, "00", "", "689"));
        countries.add(new Country("French Southern Territories", 260, "TF", "ATF", new int[] {-1}, "00", "0", "689"));
        countries.add(new Country("Djibouti", 262, "DJ", "DJI", new int[] {638}, "00", "", "253"));
        countries.add(new Country("Gabon", 266, "GA", "GAB", new int[] {628}, "00", "", "241"));
        countries.add(new Country("Georgia", 268, "GE", "GEO", new int[] {282}, "810", "8", "995"));
        countries.add(new Country("Gambia", 270, "GM", "GMB", new int[] {607}, "00", "", "220"));
        countries.add(new Country("Palestinian Territory", 275, "PS", "PSE", new int[] {425}, "00", "0", "970"));
        countries.add(new Country("Germany", 276, "DE", "DEU", new int[] {262}, "00", "0", "49"));
        countries.add(new Country("Ghana", 288, "GH", "GHA", new int[] {620}, "00", "", "233"));
        countries.add(new Country("Gibraltar", 292, "GI", "GIB", new int[] {266}, "00", "", "350"));
        countries.add(new Country("Kiribati", 296, "KI", "KIR", new int[] {545}, "00", "0", "686"));
        countries.add(new Country("Greece", 300, "GR", "GRC", new int[] {202}, "00", "", "30"));
        countries.add(new Country("Greenland", 304, "GL", "GRL", new int[] {290}, "00", "", "299"));
        countries.add(new Country("Grenada", 308, "GD", "GRD", new int[] {352}, "011", "1", "1473"));
        countries.add(new Country("Guadeloupe", 312, "GP", "GLP", new int[] {340}, "00", "", "590"));
        countries.add(new Country("Guam", 316, "GU", "GUM", new int[] {535}, "011", "1", "1671"));
        countries.add(new Country("Guatemala", 320, "GT", "GTM", new int[] {704}, "00", "", "502"));
        countries.add(new Country("Guinea", 324, "GN", "GIN", new int[] {611}, "00", "0", "224"));
        countries.add(new Country("Guyana", 328, "GY", "GUY", new int[] {738}, "00", "0", "592"));
        countries.add(new Country("Haiti", 332, "HT", "HTI", new int[] {372}, "00", "0", "509"));
        countries.add(new Country("Heard Island and McDonald Islands", 334, "HM", "HMD", new int[] {-1}, "00", "", "672"));
        countries.add(new Country("Vatican City State", 336, "VA", "VAT", new int[] {225}, "00", "", "39"));
        countries.add(new Country("Honduras", 340, "HN", "HND", new int[] {708}, "00", "0", "504"));
        countries.add(new Country("Hong Kong", 344, "HK", "HKG", new int[] {454}, "00", "", "852"));
        countries.add(new Country("Hungary", 348, "HU", "HUN", new int[] {216}, "00", "06", "36"));
        countries.add(new Country("Iceland", 352, "IS", "ISL", new int[] {274}, "00", "0", "354"));
        // India is one of several rows whose array holds more than one value. The array lookup
        // checks every element, so 404, 405 and 406 each lead to this row. No other row above puts
        // any of those three numbers in its array; Kenya carries 404 only as its plain int.
        countries.add(new Country("India", 356, "IN", "IND", new int[] {404, 405, 406}, "00", "0", "91"));
        countries.add(new Country("Indonesia", 360, "ID", "IDN", new int[] {510}, "00", "0", "62"));
        countries.add(new Country("Iran", 364, "IR", "IRN", new int[] {432}, "00", "0", "98"));
        countries.add(new Country("Iraq", 368, "IQ", "IRQ", new int[] {418}, "00", "0", "964"));
        countries.add(new Country("Ireland", 372, "IE", "IRL", new int[] {272}, "00", "0", "353"));
        // Israel's array {425} repeats the one on Palestinian Territory. findByMobileCode(425)
        // therefore returns only whichever of the two the sort places first, and the other row can
        // never be reached by that number.
        countries.add(new Country("Israel", 376, "IL", "ISR", new int[] {425}, "00", "0", "972"));
        countries.add(new Country("Italy", 380, "IT", "ITA", new int[] {222}, "00", "", "39"));
        countries.add(new Country("C\u00f4te d'Ivoire", 384, "CI", "CIV", new int[] {612}, "00", "0", "225"));
        countries.add(new Country("Jamaica", 388, "JM", "JAM", new int[] {338}, "011", "1", "1876"));
        countries.add(new Country("Japan", 392, "JP", "JPN", new int[] {440, 441}, "00", "0", "81"));
        countries.add(new Country("Kazakhstan", 398, "KZ", "KAZ", new int[] {401}, "810", "8", "7"));
        countries.add(new Country("Jordan", 400, "JO", "JOR", new int[] {416}, "00", "0", "962"));
        countries.add(new Country("Kenya", 404, "KE", "KEN", new int[] {639}, "000", "0", "254"));
        countries.add(new Country("North Korea", 408, "KP", "PRK", new int[] {467}, "00", "0", "850"));
        countries.add(new Country("South Korea", 410, "KR", "KOR", new int[] {450}, "00", "0", "82"));
        countries.add(new Country("Kuwait", 414, "KW", "KWT", new int[] {419}, "00", "0", "965"));
        countries.add(new Country("Kyrgyzstan", 417, "KG", "KGZ", new int[] {437}, "00", "0", "996"));
        countries.add(new Country("Laos", 418, "LA", "LAO", new int[] {457}, "00", "0", "856"));
        countries.add(new Country("Lebanon", 422, "LB", "LBN", new int[] {415}, "00", "0", "961"));
        countries.add(new Country("Lesotho", 426, "LS", "LSO", new int[] {651}, "00", "0", "266"));
        countries.add(new Country("Latvia", 428, "LV", "LVA", new int[] {247}, "00", "8", "371"));
        countries.add(new Country("Liberia", 430, "LR", "LBR", new int[] {618}, "00", "22", "231"));
        countries.add(new Country("Libya", 434, "LY", "LBY", new int[] {606}, "00", "0", "218"));
        countries.add(new Country("Liechtenstein", 438, "LI", "LIE", new int[] {295}, "00", "", "423"));
        countries.add(new Country("Lithuania", 440, "LT", "LTU", new int[] {246}, "00", "8", "370"));
        countries.add(new Country("Luxembourg", 442, "LU", "LUX", new int[] {270}, "00", "", "352"));
        countries.add(new Country("Macao", 446, "MO", "MAC", new int[] {455}, "00", "0", "853"));
        countries.add(new Country("Madagascar", 450, "MG", "MDG", new int[] {646}, "00", "0", "261"));
        countries.add(new Country("Malawi", 454, "MW", "MWI", new int[] {650}, "00", "", "265"));
        countries.add(new Country("Malaysia", 458, "MY", "MYS", new int[] {502}, "00", "0", "60"));
        countries.add(new Country("Maldives", 462, "MV", "MDV", new int[] {472}, "00", "0", "960"));
        countries.add(new Country("Mali", 466, "ML", "MLI", new int[] {610}, "00", "0", "223"));
        countries.add(new Country("Malta", 470, "MT", "MLT", new int[] {278}, "00", "21", "356"));
        // Martinique's {340} repeats Guadeloupe's array, so a lookup of 340 gives only one of
        // them. The 340 on Honduras is its plain int, not an array value, so the array scan does
        // not see it.
        countries.add(new Country("Martinique", 474, "MQ", "MTQ", new int[] {340}, "00", "0", "596"));
        countries.add(new Country("Mauritania", 478, "MR", "MRT", new int[] {609}, "00", "0", "222"));
        countries.add(new Country("Mauritius", 480, "MU", "MUS", new int[] {617}, "020", "1", "230"));
        countries.add(new Country("Mexico", 484, "MX", "MEX", new int[] {334}, "00", "01", "52"));
        countries.add(new Country("Monaco", 492, "MC", "MCO", new int[] {212}, "00", "0", "377"));
        countries.add(new Country("Mongolia", 496, "MN", "MNG", new int[] {428}, "00", "0", "976"));
        countries.add(new Country("Moldova", 498, "MD", "MDA", new int[] {259}, "00", "0", "373"));
        countries.add(new Country("Montenegro", 499, "ME", "MNE", new int[] {397}, "00", "0", "382"));
        countries.add(new Country("Montserrat", 500, "MS", "MSR", new int[] {354}, "011", "1", "1664"));
        countries.add(new Country("Morocco", 504, "MA", "MAR", new int[] {604}, "00", "", "212"));
        countries.add(new Country("Mozambique", 508, "MZ", "MOZ", new int[] {643}, "00", "0", "258"));
        countries.add(new Country("Oman", 512, "OM", "OMN", new int[] {422}, "00", "0", "968"));
        countries.add(new Country("Namibia", 516, "NA", "NAM", new int[] {649}, "00", "0", "264"));
        countries.add(new Country("Nauru", 520, "NR", "NRU", new int[] {536}, "00", "0", "674"));
        countries.add(new Country("Nepal", 524, "NP", "NPL", new int[] {429}, "00", "0", "977"));
        countries.add(new Country("Netherlands", 528, "NL", "NLD", new int[] {204}, "00", "0", "31"));
        countries.add(new Country("Netherlands Antilles", 530, "AN", "ANT", new int[] {362}, "00", "0", "599"));
        countries.add(new Country("Aruba", 533, "AW", "ABW", new int[] {363}, "00", "", "297"));
        countries.add(new Country("St Maarten", 534, "SX", "SXM", new int[] {-1}, "00", "0", ""));
        countries.add(new Country("New Caledonia", 540, "NC", "NCL", new int[] {546}, "00", "0", "687"));
        countries.add(new Country("Vanuatu", 548, "VU", "VUT", new int[] {541}, "011", "", "678"));
        countries.add(new Country("New Zealand", 554, "NZ", "NZL", new int[] {530}, "00", "0", "64"));
        countries.add(new Country("Nicaragua", 558, "NI", "NIC", new int[] {710}, "00", "0", "505"));
        countries.add(new Country("Niger", 562, "NE", "NER", new int[] {614}, "00", "0", "227"));
        countries.add(new Country("Nigeria", 566, "NG", "NGA", new int[] {621}, "00", "0", "234"));
        countries.add(new Country("Niue", 570, "NU", "NIU", new int[] {555}, "00", "", "683"));
        countries.add(new Country("Norfolk Island", 574, "NF", "NFK", new int[] {-1}, "00", "", "672"));
        countries.add(new Country("Norway", 578, "NO", "NOR", new int[] {242}, "00", "", "47"));
        countries.add(new Country("Northern Mariana Islands", 580, "MP", "MNP", new int[] {534}, "011", "1", "1670"));
        countries.add(new Country("United States Minor Outlying Islands", 581, "UM", "UMI", new int[] {-1}, "00", "0", "1"));
        countries.add(new Country("Micronesia", 583, "FM", "FSM", new int[] {550}, "011", "1", "691"));
        countries.add(new Country("Marshall Islands", 584, "MH", "MHL", new int[] {551}, "011", "1", "692"));
        countries.add(new Country("Palau", 585, "PW", "PLW", new int[] {552}, "011", "", "680"));
        countries.add(new Country("Pakistan", 586, "PK", "PAK", new int[] {410}, "00", "0", "92"));
        countries.add(new Country("Panama", 591, "PA", "PAN", new int[] {714}, "00", "0", "507"));
        countries.add(new Country("Papua New Guinea", 598, "PG", "PNG", new int[] {537}, "05", "0", "675"));
        countries.add(new Country("Paraguay", 600, "PY", "PRY", new int[] {744}, "00", "0", "595"));
        countries.add(new Country("Peru", 604, "PE", "PER", new int[] {716}, "00", "0", "51"));
        countries.add(new Country("Philippines", 608, "PH", "PHL", new int[] {515}, "00", "0", "63"));
        countries.add(new Country("Pitcairn", 612, "PN", "PCN", new int[] {-1}, "00", "0", "64"));
        countries.add(new Country("Poland", 616, "PL", "POL", new int[] {260}, "00", "0", "48"));
        countries.add(new Country("Portugal", 620, "PT", "PRT", new int[] {268}, "00", "", "351"));
        countries.add(new Country("Guinea-Bissau", 624, "GW", "GNB", new int[] {632}, "00", "", "245"));
        countries.add(new Country("Timor-Leste", 626, "TL", "TLS", new int[] {514}, "00", "", "670"));
        countries.add(new Country("Puerto Rico", 630, "PR", "PRI", new int[] {330}, "011", "1", "1"));
        countries.add(new Country("Saint Martin", 633, "MF", "MAF", new int[] {-1}, "00", "0", ""));
        countries.add(new Country("Qatar", 634, "QA", "QAT", new int[] {427}, "00", "0", "974"));
        countries.add(new Country("Reunion", 638, "RE", "REU", new int[] {647}, "00", "0", "262"));
        countries.add(new Country("Romania", 642, "RO", "ROU", new int[] {226}, "00", "0", "40"));
        countries.add(new Country("Russian Federation", 643, "RU", "RUS", new int[] {250}, "810", "8", "7"));
        countries.add(new Country("Rwanda", 646, "RW", "RWA", new int[] {635}, "00", "0", "250"));
        countries.add(new Country("Saint Helena", 654, "SH", "SHN", new int[] {-1}, "00", "", "290"));
        countries.add(new Country("Saint Kitts and Nevis", 659, "KN", "KNA", new int[] {356}, "011", "1", "1869"));
        countries.add(new Country("Anguilla", 660, "AI", "AIA", new int[] {365}, "011", "1", "1264"));
        countries.add(new Country("Saint Lucia", 662, "LC", "LCA", new int[] {358}, "011", "1", "1758"));
        countries.add(new Country("Saint Pierre and Miquelon", 666, "PM", "SPM", new int[] {308}, "00", "0", "508"));
        countries.add(new Country("Saint Vincent and the Grenadines", 670, "VC", "VCT", new int[] {360}, "011", "1", "1784"));
        countries.add(new Country("San Marino", 674, "SM", "SMR", new int[] {292}, "00", "0", "378"));
        countries.add(new Country("S\u00e3o Tom\u00e9 and Pr\u00edncipe", 678, "ST", "STP", new int[] {626}, "00", "0", "239"));
        countries.add(new Country("Saudi Arabia", 682, "SA", "SAU", new int[] {420}, "00", "0", "966"));
        countries.add(new Country("Senegal", 686, "SN", "SEN", new int[] {608}, "00", "0", "221"));
        countries.add(new Country("Serbia", 688, "RS", "SRB", new int[] {220}, "00", "0", "381"));
        countries.add(new Country("Seychelles", 690, "SC", "SYC", new int[] {633}, "00", "0", "248"));
        countries.add(new Country("Sierra Leone", 694, "SL", "SLE", new int[] {619}, "00", "0", "232"));
        countries.add(new Country("Singapore", 702, "SG", "SGP", new int[] {525}, "00", "", "65"));
        countries.add(new Country("Slovak Republic", 703, "SK", "SVK", new int[] {231}, "00", "0", "421"));
        countries.add(new Country("Vietnam", 704, "VN", "VNM", new int[] {452}, "00", "0", "84"));
        countries.add(new Country("Slovenia", 705, "SI", "SVN", new int[] {293}, "00", "0", "386"));
        countries.add(new Country("Somalia", 706, "SO", "SOM", new int[] {637}, "00", "", "252"));
        countries.add(new Country("South Africa", 710, "ZA", "ZAF", new int[] {655}, "00", "0", "27"));
        countries.add(new Country("Zimbabwe", 716, "ZW", "ZWE", new int[] {648}, "00", "0", "263"));
        countries.add(new Country("Spain", 724, "ES", "ESP", new int[] {214}, "00", "", "34"));
        countries.add(new Country("Western Sahara", 732, "EH", "ESH", new int[] {-1}, "00", "", "212"));
        countries.add(new Country("Sudan", 736, "SD", "SDN", new int[] {634}, "00", "0", "249"));
        countries.add(new Country("Suriname", 740, "SR", "SUR", new int[] {746}, "00", "", "597"));
        countries.add(new Country("Svalbard and Jan Mayen", 744, "SJ", "SJM", new int[] {-1}, "00", "", "47"));
        countries.add(new Country("Swaziland", 748, "SZ", "SWZ", new int[] {653}, "00", "", "268"));
        countries.add(new Country("Sweden", 752, "SE", "SWE", new int[] {240}, "00", "0", "46"));
        countries.add(new Country("Switzerland", 756, "CH", "CHE", new int[] {228}, "00", "0", "41"));
        countries.add(new Country("Syrian Arab Republic", 760, "SY", "SYR", new int[] {417}, "00", "0", "963"));
        countries.add(new Country("Tajikistan", 762, "TJ", "TJK", new int[] {436}, "810", "8", "992"));
        countries.add(new Country("Thailand", 764, "TH", "THA", new int[] {520}, "00", "0", "66"));
        countries.add(new Country("Togo", 768, "TG", "TGO", new int[] {615}, "00", "", "228"));
        countries.add(new Country("Tokelau", 772, "TK", "TKL", new int[] {-1}, "00", "", "690"));
        countries.add(new Country("Tonga", 776, "TO", "TON", new int[] {539}, "00", "", "676"));
        countries.add(new Country("Trinidad and Tobago", 780, "TT", "TTO", new int[] {374}, "011", "1", "1868"));
        countries.add(new Country("United Arab Emirates", 784, "AE", "ARE", new int[] {424}, "00", "", "971"));
        // The three United Arab Emirates rows repeat 784, "AE" and "ARE" and differ only in name
        // and array. A lookup by the int or by "AE" returns one of them, chosen by sort order. The
        // arrays do separate them: 424, 430 and 431 each lead to exactly one of the three. Liberia
        // carries 430 as its int, not in its array, so it does not compete.
        countries.add(new Country("United Arab Emirates (Abu Dhabi)", 784, "AE", "ARE", new int[] {430}, "00", "", "971"));
        countries.add(new Country("United Arab Emirates (Dubai)", 784, "AE", "ARE", new int[] {431}, "00", "", "971"));
        countries.add(new Country("Tunisia", 788, "TN", "TUN", new int[] {605}, "00", "0", "216"));
        countries.add(new Country("Turkey", 792, "TR", "TUR", new int[] {286}, "00", "0", "90"));
        countries.add(new Country("Turkmenistan", 795, "TM", "TKM", new int[] {438}, "810", "8", "993"));
        countries.add(new Country("Turks and Caicos", 796, "TC", "TCA", new int[] {376}, "011", "1", "1649"));
        countries.add(new Country("Tuvalu", 798, "TV", "TUV", new int[] {-1}, "00", "", "688"));
        countries.add(new Country("Uganda", 800, "UG", "UGA", new int[] {641}, "00", "0", "256"));
        countries.add(new Country("Ukraine", 804, "UA", "UKR", new int[] {255}, "810", "8", "380"));
        countries.add(new Country("Macedonia", 807, "MK", "MKD", new int[] {294}, "00", "0", "389"));
        countries.add(new Country("Egypt", 818, "EG", "EGY", new int[] {602}, "00", "0", "20"));
        // The United Kingdom array holds two values, and a lookup of either 234 or 235 reaches
        // this row. Guernsey, Jersey and Isle of Man below are built with {-1}, so the array
        // lookup cannot select them by a number of their own.
        countries.add(new Country("United Kingdom", 826, "GB", "GBR", new int[] {234, 235}, "00", "0", "44"));
        countries.add(new Country("Guernsey", 831, "GG", "GGY", new int[] {-1}, "00", "0", "44"));
        countries.add(new Country("Jersey", 832, "JE", "JEY", new int[] {-1}, "00", "0", "44"));
        countries.add(new Country("Isle of Man", 833, "IM", "IMN", new int[] {-1}, "00", "0", "44"));
        countries.add(new Country("Tanzania", 834, "TZ", "TZA", new int[] {640}, "00", "0", "255"));
        // Worked case for the array lookup: findByMobileCode(311) skips every earlier row in
        // sorted order, since none holds 311. On this row the inner loop checks 310 at j = 0,
        // finds 311 at j = 1 and returns United States. 312 to 316 reach it the same way.
        countries.add(new Country("United States", 840, "US", "USA", new int[] {310, 311, 312,
                313, 314, 315, 316}, "011", "1", "1"));
        countries.add(new Country("Virgin Islands, U.S.", 850, "VI", "VIR", new int[] {332}, "011", "1", "1340"));
        countries.add(new Country("Burkina Faso", 854, "BF", "BFA", new int[] {613}, "00", "", "226"));
        countries.add(new Country("Uruguay", 858, "UY", "URY", new int[] {748}, "00", "0", "598"));
        countries.add(new Country("Uzbekistan", 860, "UZ", "UZB", new int[] {434}, "810", "8", "998"));
        countries.add(new Country("Venezuela", 862, "VE", "VEN", new int[] {734}, "00", "0", "58"));
        countries.add(new Country("Wallis and Futuna", 876, "WF", "WLF", new int[] {543}, "19", "", "681"));
        countries.add(new Country("Samoa", 882, "WS", "WSM", new int[] {549}, "0", "0", "685"));
        countries.add(new Country("Yemen", 887, "YE", "YEM", new int[] {421}, "00", "0", "967"));
        // {220} repeats Serbia's array, so a lookup of 220 returns only one of the two. The final
        // string is empty here, as it is on St Maarten and Saint Martin. Nothing in this class
        // reads that final string.
        countries.add(new Country("Serbia and Montenegro", 891, "CS", "SCG", new int[] {220}, "00", "0", ""));
        countries.add(new Country("Zambia", 894, "ZM", "ZMB", new int[] {645}, "00", "0", "260"));
        // Sorting comes after the last add, so the find methods scan the list in the order
        // compare and Country.compareTo produce, not in the order of the add calls above. Where
        // several entries share a matched value, this sort decides which one a lookup returns.
        // Changing Country.compareTo can therefore change lookup results.
        countries.sort();
    }

    /**
     * Compares getCode with == on each row in sorted order and returns the first row that matches.
     * Shared values resolve by sort position: with 784, one of the three United Arab Emirates rows
     * is returned and the other two never are.
     */
    public static Country findByCode(int code) {
        // size() is read again on every pass, but the list is not changed after the constructor,
        // so the bound is the same for every call. get(i) is called twice on a match, once to test
        // and once to return, and both calls fetch the same row.
        for (int i = 0; i < instance.countries.size(); i++)
            if (((Country) instance.countries.get(i)).getCode() == code)
                return (Country) instance.countries.get(i);
        // Reached only after every row has been compared. findByCode(999) ends here because no row
        // above is built with 999, so callers must be ready for null.
        return null;
    }

    /**
     * Searches each row's array with a nested loop: rows in sorted order outside, array elements
     * in index order inside. It returns the row at the first element equal to mobileCode. The
     * first hit ends both loops at once, so a value held by two rows, such as 220, 340 or 425,
     * never reaches the later row.
     */
    public static Country findByMobileCode(int mobileCode) {
        // The length test skips any row whose array is empty. Every row built above has at least
        // one element, including the {-1} rows, so for this table the test never skips one.
        for (int i = 0; i < instance.countries.size(); i++)
            if (((Country) instance.countries.get(i)).getMobileCodes().length > 0)
                for (int j = 0; j < ((Country) instance.countries.get(i)).getMobileCodes().length; j++)
                    if (((Country) instance.countries.get(i)).getMobileCodes()[j] == mobileCode)
                        return (Country) instance.countries.get(i);
        // Reached when no array holds mobileCode. For example, 0 and 999 appear in no array above,
        // so both calls return null. -1 does not end here, because many rows carry it.
        return null;
    }

    /**
     * Returns the first entry in sorted order whose ISO 3166 two-letter code equals isoCode,
     * ignoring case, or null.
     */
    public static Country findByIsoCode(String isoCode) {
        // The null test sits in the loop condition and is checked first. A null argument therefore
        // ends the loop before any row is read and goes straight to return null, without a full
        // scan. equalsIgnoreCase lets "gb" and "GB" match the same row.
        for (int i = 0; isoCode != null && i < instance.countries.size(); i++)
            if (((Country) instance.countries.get(i)).getIsoCode().equalsIgnoreCase(isoCode))
                return (Country) instance.countries.get(i);
        // Reached for null or for a code that no row holds. No row above is built with "UK"
        // anywhere, so findByIsoCode("uk") ends here. The three United Arab Emirates rows share
        // "AE", so "ae" returns only the first of them in sorted order.
        return null;
    }

    /**
     * SortedList calls this during sort to order the rows, and its result decides which duplicate
     * each find method sees first. Both arguments are cast to Country, which holds because the
     * constructor only adds Country objects. The method is final in a final class, so no subclass
     * can change the ordering.
     */
    @Override
    public final int compare(Object first, Object second) {
        // Only the first argument is cast here; second goes to Country.compareTo as an Object. Any
        // cast or comparison of it happens there, so changing that method changes both the sort
        // and the lookup results.
        return ((Country) first).compareTo(second);
    }
}

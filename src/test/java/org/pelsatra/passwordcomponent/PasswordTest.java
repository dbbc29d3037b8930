/*
 * Checks the scores from 0 to 3 that Password.strength returns for sample words.
 */
package org.pelsatra.passwordcomponent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.pelsatra.passwordcomponent.client.Password;

public class PasswordTest {

    @Test
    public void oneClassShortOrRefusedWordGivesZero() {
        assertEquals(0, Password.strength("abcdefghij"));
        assertEquals(0, Password.strength("Abc1!"));
        assertEquals(0, Password.strength("Password"));
        assertEquals(0, Password.strength("SalaSana"));
    }

    @Test
    public void classesAndLengthBoundsGiveOneToThree() {
        // abcdef12 scores 1 but Abcdef12 scores 2, so an uppercase letter raises the score by one;
        // Abcdef1! adds a symbol and reaches 3.
        assertEquals(1, Password.strength("abcdef12"));
        assertEquals(1, Password.strength("Abcd12"));
        assertEquals(2, Password.strength("Abcdef12"));
        assertEquals(2, Password.strength("Abc12!"));
        assertEquals(2, Password.strength("Abcde1!"));
        assertEquals(3, Password.strength("Abcdef1!"));
    }

    @Test
    public void commaCountsAsSymbol() {
        // Compared with abcdef12 scoring 1, putting a comma in place of one digit raises the score
        // to 2.
        assertEquals(2, Password.strength("abcdef,1"));
    }
}

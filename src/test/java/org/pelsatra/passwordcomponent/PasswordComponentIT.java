/*
 * Runs browser tests against the example page, which must already be served at localhost:8080. One
 * headless Chromium session is shared by all tests, and before each test the page is loaded again
 * and its four inputs and two images are found by position. Tests type into the boxes and click
 * the radios and the generate image, then check the DOM or press Check and wait for the server's
 * answer in the result label.
 */
package org.pelsatra.passwordcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Drives the example, served by Jetty at http://localhost:8080/, in Debian's headless Chromium.
 */
public class PasswordComponentIT {

    private static ChromeDriver driver;
    private static WebDriverWait wait;
    private WebElement txt1, txt2, strength, generate, password, plain;

    @BeforeClass
    public static void startBrowser() {
        // The tests need chromedriver and Chromium installed at these fixed paths.
        System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
        ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium").addArguments("--headless",
                "--no-sandbox", "--disable-gpu", "--disable-background-networking", "--disable-component-update");
        driver = new ChromeDriver(options);
        // Every wait below gives up with a TimeoutException after 20 seconds.
        wait = new WebDriverWait(driver, Duration.ofSeconds(20));
    }

    @AfterClass
    public static void stopBrowser() {
        driver.quit();
    }

    @Before
    public void openExample() {
        driver.get("http://localhost:8080/");
        // Waiting for exactly four inputs holds the test until the widget has rendered; they come
        // in the widget's add order: the two boxes, then the masked and plain radios.
        List<WebElement> boxes = wait.until(ExpectedConditions.numberOfElementsToBe(By.tagName("input"), 4));
        txt1 = boxes.get(0);
        txt2 = boxes.get(1);
        password = boxes.get(2);
        plain = boxes.get(3);
        // The strength image comes before the generate image in the widget's add order.
        List<WebElement> images = driver.findElements(By.cssSelector("img.gwt-Image"));
        strength = images.get(0);
        generate = images.get(1);
    }

    private void assertStrength(int index) {
        wait.until(ExpectedConditions.attributeToBe(strength, "src",
                "http://localhost:8080/VAADIN/img/strength" + index + ".png"));
    }

    private void assertServerHolds(String value) {
        // Presses Check so the server writes its value and flag into the Vaadin label, then waits
        // until that text matches.
        driver.findElement(By.className("v-button")).click();
        wait.until(ExpectedConditions.textToBe(By.className("v-label"), value));
    }

    @Test
    public void labelsAndImagesShow() {
        List<WebElement> labels = driver.findElements(By.className("gwt-Label"));
        assertEquals("Choose a password", labels.get(0).getText());
        assertEquals("Confirm the password", labels.get(1).getText());
        List<WebElement> radios = driver.findElements(By.cssSelector(".gwt-RadioButton label"));
        assertEquals("Hide", radios.get(0).getText());
        assertEquals("Show", radios.get(1).getText());
        assertEquals("http://localhost:8080/VAADIN/img/generate.png", generate.getAttribute("src"));
        assertStrength(0);
    }

    @Test
    public void typingSetsStrengthImage() {
        // Index i is also the expected strength; the last three words get the same scores in
        // PasswordTest.
        String[] passwords = { "abc", "abcdef12", "Abcdef12", "Abcdef1!" };
        for (int i = 0; i < passwords.length; i++) {
            txt1.clear();
            txt1.sendKeys(passwords[i]);
            assertStrength(i);
        }
    }

    @Test
    public void enteredAndConfirmedPasswordReachesServer() {
        txt1.sendKeys("Abcdef1!");
        txt2.sendKeys("Abcdef1!");
        assertServerHolds("Abcdef1! true");
        // One extra character makes the confirm box differ, so the server refuses.
        txt2.sendKeys("x");
        assertServerHolds("Abcdef1! false");
    }

    @Test
    public void plainHidesConfirmAndPasswordShowsItEmpty() {
        txt1.sendKeys("Abcdef1!");
        txt2.sendKeys("Abcdef1!");
        plain.click();
        assertEquals("text", txt1.getAttribute("type"));
        assertFalse(txt2.isDisplayed());
        assertEquals("", txt2.getAttribute("value"));
        assertServerHolds("Abcdef1! true");

        // Back in masked mode the confirm box shows again but empty, so it no longer matches and
        // the server refuses.
        password.click();
        assertEquals("password", txt1.getAttribute("type"));
        assertTrue(txt2.isDisplayed());
        assertEquals("", txt2.getAttribute("value"));
        assertServerHolds("Abcdef1! false");
    }

    @Test
    public void generateFillsStrongPlainPassword() {
        generate.click();
        String value = txt1.getAttribute("value");
        // Exactly eight characters with at least one lowercase letter, uppercase letter, digit
        // from 2 to 9 and symbol, taken from sets that leave out l, I, O, 0 and 1.
        assertTrue(value, value.matches("(?=.*[a-km-z])(?=.*[A-HJ-NP-Z])(?=.*[2-9])(?=.*[%&*@#!_-])[a-km-zA-HJ-NP-Z2-9%&*@#!_-]{8}"));
        assertTrue(plain.isSelected());
        assertEquals("text", txt1.getAttribute("type"));
        assertStrength(3);
        assertServerHolds(value + " true");
    }
}

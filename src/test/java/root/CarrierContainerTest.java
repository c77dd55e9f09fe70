// The driver's jobs, run on the container stand-in as the gateway example joins them.
package root;

import static c5277_interfaces.enums.EMeasureType.*;
import static org.junit.Assert.*;

import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.EProcResult;
import dataline.enums.EOperation;
import dataline.protocol.SerialPacket;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.GregorianCalendar;
import java.util.HashMap;
import org.junit.Test;
import standin.ContainerStandIn;

public class CarrierContainerTest {
    private final ContainerStandIn container;
    /**
     * The stub LogHandler prints to System.err; the exception test captures that output.
     */
    private final x0008x0001_carrier_container driver=new x0008x0001_carrier_container(new LogHandler(),0);
    private final HashMap<Integer, Object> measures=new HashMap<>();
    private final HashMap<Integer, ConfigurationRecord> records=new HashMap<>();
    // Set by a test to have the stand-in answer each request with it and no data.
    private EProcResult bad_result;
    private boolean refuse_writes;

    public CarrierContainerTest() throws IOException {
        // The stand-in, wrapped: with refuse_writes set, a write is answered with its own frame, whose operation is WRITE, not OK.
        container=new ContainerStandIn("stubs/container.properties") {
            @Override
            public Packet communicate(Packet l_request,int l_timeout,boolean l_no_answer) {
                if(null!=bad_result)
                    return new Packet(bad_result,null);
                if(refuse_writes && EOperation.WRITE==new SerialPacket(l_request).get_operation())
                    return new Packet(EProcResult.PARTIAL,l_request.get_data());
                return super.communicate(l_request,l_timeout,l_no_answer);
            }
        };
        // The driver gets no parent gateway and empty params, and every job in these tests goes
        // through the override above.
        driver.init(null,container,new HashMap<>());
    }

    @Test
    public void inquire_reads_every_measure() {
        // A null events map is passed, so inquire is expected to work without one.
        assertEquals(EProcResult.OK,driver.inquire(measures,null));
        assertEquals("MSCU1234567",measures.get(ID.get_id()));
        assertEquals("3000000123",measures.get(SERIAL_NUMBER.get_id()));
        assertEquals("512",measures.get(SOFTWARE_VERSION.get_id()));
        assertEquals(new GregorianCalendar(2024,2,15,10,30,45).getTimeInMillis(),measures.get(0x1000000|DATETIME.get_id()));
        // Channel 2 holds the trip start, which has no seconds on the wire.
        assertEquals(new GregorianCalendar(2024,2,1,8,15).getTimeInMillis(),measures.get(0x2000000|DATETIME.get_id()));
        // The int is boxed to Integer and compared with equals, so the measure must be an Integer;
        // a Long 15 would fail.
        assertEquals(15,measures.get(PERIOD.get_id()));
        assertEquals("01.03.2024",measures.get(DATE.get_id()));
        assertEquals(1385,measures.get(RECORDS_QNT.get_id()));
        // Seven channels are expected, one more than the six a TEMPERATURES_ARRAY body carries;
        // each must be a Float for the boxed comparison.
        float[] temperatures={-18.5f,-17.25f,-18.75f,-18.1f,-18.2f,-18.3f,-17.9f};
        for(int channel=1;channel<=7;channel++)
            assertEquals(temperatures[channel-1],measures.get(channel<<24|TEMPERATURE.get_id()));
        assertEquals("xxxxxxx",measures.get(MODE.get_id()));
    }

    @Test
    public void inquire_reports_bad_answers_and_exceptions() {
        bad_result=EProcResult.PARTIAL;
        assertEquals(EProcResult.INVALID_DATA,driver.inquire(measures,null));
        bad_result=EProcResult.FAULT;
        assertEquals(EProcResult.FAULT,driver.inquire(measures,null));
        bad_result=null;
        // A state the stand-in can't answer from throws inside the exchange, which keeps the lock.
        String serial_number=(String)container.state.remove("serial_number");
        ByteArrayOutputStream log=new ByteArrayOutputStream();
        PrintStream stderr=System.err;
        // Error output is swapped for a buffer and restored before the log is checked.
        System.setErr(new PrintStream(log,true));
        assertEquals(EProcResult.FAULT,driver.inquire(measures,null));
        System.setErr(stderr);
        // The stub LogHandler prints the log type and a colon, so the text shows an ERR entry.
        assertTrue(log.toString().startsWith("ERR: "));
        container.state.setProperty("serial_number",serial_number);
        assertEquals(EProcResult.OK,driver.inquire(measures,null));
    }

    @Test
    public void get_configuration_reads_three_records() {
        // A failed read is expected to leave the map empty.
        bad_result=EProcResult.FAULT;
        assertEquals(EProcResult.FAULT,driver.get_configuration(records,false));
        assertTrue(records.isEmpty());
        bad_result=null;
        assertEquals(EProcResult.OK,driver.get_configuration(records,false));
        // Keys 1 to 3 follow ECRName order: container id, clock, setpoint.
        String[] values={"MSCU1234567","15.03.2024 10:30:45","-18.5"};
        assertEquals(3,records.size());
        for(int index=1;index<=3;index++)
        {
            assertEquals(values[index-1],records.get(index).get_value());
            // true means each record accepts its own value back; set_value also marks it updated.
            assertTrue(records.get(index).set_value(values[index-1]));
        }
    }

    @Test
    public void set_configuration_writes_changed_records() {
        driver.get_configuration(records,false);
        // Nothing was changed since the read, so there is nothing to write and SENSELESS is
        // expected.
        assertEquals(EProcResult.SENSELESS,driver.set_configuration(records,false));
        records.get(1).set_value("ABCU7654321");
        records.get(2).set_value("31.12.2025 23:59:58");
        records.get(3).set_value("-20.5");
        assertEquals(EProcResult.OK,driver.set_configuration(records,false));
        assertEquals("ABCU7654321",container.state.getProperty("container_id"));
        assertEquals("31.12.2025 23:59:58",container.state.getProperty("datetime"));
        assertEquals("-20.5",container.state.getProperty("setpoint"));
        // After a confirmed write the record stays marked updated; a refused write is expected to
        // clear the flag, as checked at the end.
        assertTrue(records.get(3).is_updated());

        // This record's pattern .* lets a date with no time through, so the driver must refuse it
        // itself and report FAULT.
        records.put(2,new TextfieldCR(2,"DATACORDER_DATETIME","",".*"));
        records.get(2).set_value("01.01.2026");
        assertEquals(EProcResult.FAULT,driver.set_configuration(records,false));

        // From here on, each write is answered with its own WRITE frame instead of OK.
        refuse_writes=true;
        records.get(3).set_value("-5.0");
        // Removing record 2 keeps its bad value out of this call.
        records.remove(2);
        assertEquals(EProcResult.FAULT,driver.set_configuration(records,false));
        assertFalse(records.get(3).is_updated());
        assertEquals("-20.5",container.state.getProperty("setpoint"));
    }

    @Test
    public void exec_refuses_commands() {
        // Null arguments are enough, since every command is expected to be refused as UNSUPPORTED.
        assertEquals(EProcResult.UNSUPPORTED,driver.exec(null,0,null));
    }
}

// Stand-in for the refrigerated container reached over the serial line: answers dataline frames from its own state.
package standin;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.interfaces.Interface;
import dataline.enums.EFunction;
import dataline.enums.EOperation;
import dataline.protocol.ContainerInfoBody;
import dataline.protocol.DLBody;
import dataline.protocol.InterrogatorInfoBody;
import dataline.protocol.SerialPacket;
import dataline.protocol.TemperaturesArrayBody;
import dataline.protocol.primitives.DLDate;
import dataline.protocol.primitives.DLDateTime;
import dataline.protocol.primitives.DLFloat2b;
import dataline.protocol.primitives.DLInt2b;
import dataline.protocol.primitives.DLInt4b;
import dataline.protocol.primitives.DLString;
import dataline.protocol.primitives.DLTime;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * Answers each request at once from the loaded properties rather than over a serial line;
 * l_timeout and l_no_answer are ignored, and every answer that returns carries PARTIAL.
 */
public class ContainerStandIn extends Interface {
    // Keys as in container.properties; a write stores under its function's name in lower case.
    public final Properties state=new Properties();
    private boolean locked;

    public ContainerStandIn(String l_properties_path) throws IOException {
        try(Reader reader=new FileReader(l_properties_path))
        {
            state.load(reader);
        }
    }

    // Holds the lock for the exchange: an exchange that throws leaves it held until unlock().
    @Override
    public synchronized Packet communicate(Packet l_request,int l_timeout,boolean l_no_answer) {
        if(locked)
            throw new IllegalStateException("Interface is locked");
        locked=true;
        SerialPacket request=new SerialPacket(l_request);
        EOperation operation=EOperation.OK;
        DLBody body=null;
        if(EOperation.READ==request.get_operation())
        {
            operation=EOperation.READ;
            body=read(request.get_function());
        }
        else
            state.setProperty(request.get_function().name().toLowerCase(),request.get_body().toString());
        SerialPacket answer=new SerialPacket(request.get_source(),request.get_destination(),operation,request.get_function(),body);
        answer.build_data();
        locked=false;
        return new Packet(EProcResult.PARTIAL,answer.get_data());
    }

    @Override
    public synchronized void unlock() {
        locked=false;
    }

    private DLBody read(EFunction l_function) {
        switch(l_function)
        {
            case GET_CONTAINER_INFO:
                return new ContainerInfoBody(new DLString(state.getProperty("container_id")),new DLInt4b(Long.parseLong(state.getProperty("serial_number"))),new DLInt2b(Integer.parseInt(state.getProperty("software_revision"))));
            case GET_INTERROGATOR_INFO:
                String[] trip_start=state.getProperty("trip_start").split(" ");
                return new InterrogatorInfoBody(new DLDate(trip_start[0]),new DLTime(trip_start[1]),new DLInt2b(Integer.parseInt(state.getProperty("interval"))),new DLDate(state.getProperty("first_record")),new DLInt2b(Integer.parseInt(state.getProperty("records"))));
            case SETPOINT:
                return temperature("setpoint");
            case DATETIME:
                String[] datetime=state.getProperty("datetime").split(" ");
                return new DLDateTime(new DLDate(datetime[0]),new DLTime(datetime[1]));
            case TEMPERATURES_ARRAY:
                return new TemperaturesArrayBody(temperature("return"),temperature("supply"),temperature("usda1"),temperature("usda2"),temperature("usda3"),temperature("cargo"));
            default:
                return new DLString(state.getProperty("container_id"));
        }
    }

    private DLFloat2b temperature(String l_key) {
        return new DLFloat2b(Float.parseFloat(state.getProperty(l_key)));
    }
}

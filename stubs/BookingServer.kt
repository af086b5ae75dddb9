/*
 * Stand-in for the booking server, which can't be reached here. It answers the app's two calls,
 * POST BookingRoom/Staffs/Login and POST BookingRoom/Buildings/Board, from the staff accounts and
 * buildings in booking-server.json, separately for the production and the staging host.
 *
 * It runs on this machine as an okhttp MockWebServer acting as the HTTPS proxy for both hosts:
 * start() points the JVM's https.proxyHost/https.proxyPort at it and writes a trust store holding
 * its certificate authority (javax.net.ssl.trustStore), so the app's own client reaches it
 * unchanged.
 */
package queq.cm.thammasatboard.stubs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.InputStreamReader
import java.security.KeyStore
import java.time.LocalDate
import java.util.logging.Level
import java.util.logging.Logger

import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class BookingServer(val sites: Map<String, Site> = load()) : Dispatcher() {

    class Site(val staff: List<Staff>, val buildings: List<Building>)
    class Staff(val login_name: String, val password: String, val building_id: Int, val place_id: Int)
    class Building(
        val building_id: Int,
        val place_id: Int,
        val building_name: String?,
        val building_name2: String?,
        val capacity_types: List<CapacityType>
    )
    class CapacityType(val capacity_type_min: Int?, val rooms: List<Room>)
    class Room(
        val room_id: Int,
        val order_no: Int,
        val room_name: String?,
        val room_name2: String?,
        val slots: List<Slot>
    )

    /** A slot of today, "HH:mm" to "HH:mm"; a closed slot can't be booked. */
    class Slot(val from: String, val to: String, var booking: Booker?, val closed: Boolean)
    class Booker(val first_name: String, val last_name: String)

    private val gson = Gson()
    private val server = MockWebServer()

    /** The requests that reached the server, CONNECT tunnels left out. */
    val requests = mutableListOf<RecordedRequest>()

    fun start(): BookingServer {
        val authority = HeldCertificate.Builder().certificateAuthority(0).build()
        val certificate = HeldCertificate.Builder()
            .signedBy(authority)
            .addSubjectAlternativeName(PRODUCTION_HOST)
            .addSubjectAlternativeName(STAGING_HOST)
            .build()
        val handshake = HandshakeCertificates.Builder()
            .heldCertificate(certificate, authority.certificate())
            .build()
        server.useHttps(handshake.sslSocketFactory(), true)
        server.setProtocols(listOf(Protocol.HTTP_1_1))
        server.setDispatcher(this)
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.start()

        val trustStore = File.createTempFile("booking-server", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").run {
            load(null, null)
            setCertificateEntry("booking-server", authority.certificate())
            trustStore.outputStream().use { store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
        return this
    }

    fun stop() {
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
        server.shutdown()
    }

    /** Each connection is a tunnel: its CONNECT is answered, then TLS starts. */
    override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") return MockResponse()
        synchronized(requests) { requests.add(request) }
        val site = sites[request.getHeader("Host")?.substringBefore(':')]
            ?: return MockResponse().setResponseCode(404)
        val body = gson.fromJson(request.body.readUtf8(), Map::class.java) ?: emptyMap<String, Any>()
        return when (request.path) {
            "/$LOGIN_PATH" -> json(login(site, body["login_name"], body["password"]))
            "/$BOARD_PATH" -> board(site, number(body["building_id"]), number(body["place_id"]))
                ?.let { json(it) } ?: MockResponse().setResponseCode(404)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun login(site: Site, loginName: Any?, password: Any?): Map<String, Any> {
        val staff = site.staff.firstOrNull { it.login_name == loginName }
        return when {
            staff == null -> mapOf("return_code" to 1, "return_message" to "Invalid user login")
            staff.password != password -> mapOf("return_code" to 2, "return_message" to "Invalid password")
            else -> mapOf(
                "return_code" to 0,
                "return_message" to "Success",
                "data" to mapOf(
                    "staff" to mapOf("building_id" to staff.building_id, "place_id" to staff.place_id)
                )
            )
        }
    }

    private fun board(site: Site, buildingId: Int?, placeId: Int?): Map<String, Any>? {
        val building = site.buildings
            .firstOrNull { it.building_id == buildingId && it.place_id == placeId } ?: return null
        val today = LocalDate.now()
        return mapOf(
            "return_code" to "0",
            "return_message" to "Success",
            "data" to mapOf(
                "building" to mapOf(
                    "building_name" to building.building_name,
                    "building_name2" to building.building_name2,
                    "capacity_types" to building.capacity_types.map { type ->
                        mapOf(
                            "capacity_type_min" to type.capacity_type_min,
                            "rooms" to type.rooms.map { room ->
                                mapOf(
                                    "room_id" to room.room_id,
                                    "order_no" to room.order_no,
                                    "room_name" to room.room_name,
                                    "room_name2" to room.room_name2,
                                    "slot_times" to room.slots.map { slot ->
                                        mapOf(
                                            "time_from" to "${today}T${slot.from}:00Z",
                                            "time_to" to "${today}T${slot.to}:00Z",
                                            "is_active" to (slot.booking == null && !slot.closed),
                                            "booking" to slot.booking
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
            )
        )
    }

    private fun number(value: Any?) = (value as? Number)?.toInt()

    private fun json(body: Any) = MockResponse()
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

    companion object {
        const val PRODUCTION_HOST = "primary.service.example"
        const val STAGING_HOST = "staging.service.example"
        const val LOGIN_PATH = "BookingRoom/Staffs/Login"
        const val BOARD_PATH = "BookingRoom/Buildings/Board"
        private const val TRUST_STORE_PASSWORD = "booking-server"

        fun load(): Map<String, Site> =
            InputStreamReader(BookingServer::class.java.getResourceAsStream("/booking-server.json")!!, Charsets.UTF_8)
                .use { Gson().fromJson(it, object : TypeToken<Map<String, Site>>() {}.type) }
    }
}
